/*
 * Coroutine body that fetches the weather list synchronously through the shared API service and
 * stores a successful body in the fragment's view model. A successful response also launches
 * MiseRefreshContinuation on the main dispatcher to redraw. Whatever the outcome,
 * MiseHideProgressContinuation is launched last. Exceptions from the request are caught and logged
 * rather than passed to the caller's coroutine.
 */
package app.bus.ui;

import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.bus.ApiHolder;
import util.AppLog;
import com.obdelix.app.model.mise.Weather;
import com.obdelix.app.ui.MiseFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Response;

public final class MiseWeatherLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final MiseFragment fragment;

    public MiseWeatherLoader(MiseFragment miseFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = miseFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MiseWeatherLoader miseWeatherLoader = new MiseWeatherLoader(this.fragment, continuation);
        // The receiving CoroutineScope is kept so invokeSuspend can pass it to AppLog.log.
        miseWeatherLoader.scope = obj;
        return miseWeatherLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MiseWeatherLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MiseFragment miseFragment = this.fragment;
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.scope;
        try {
            // execute blocks the current thread until the response arrives.
            Response<List<Weather>> response = ApiHolder.getApiService().getWeather().execute();
            if (response.isSuccessful()) {
                // A non-success status skips both this store and the refresh launch.
                miseFragment.getViewModel().weathers = response.body();
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MiseRefreshContinuation(miseFragment, null));
            }
        } catch (Exception e) {
            AppLog.log(scope, "getLoadCAIData e: " + e);
        }
        // Sits outside the try, so it runs after success, after an error status and after a caught
        // exception.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MiseHideProgressContinuation(miseFragment, null));
        return Unit.INSTANCE;
    }
}
