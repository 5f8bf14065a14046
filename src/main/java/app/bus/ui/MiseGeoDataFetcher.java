/*
 * Coroutine body that fetches geo data with a blocking Retrofit call, stores the body of a
 * successful response in MiseFragment's view model as geoInfo and then launches MiseGeoDataApplier
 * on the main dispatcher. MiseProgressHider is launched on the main dispatcher after every
 * attempt, successful or not. Exceptions from the request are swallowed, and the coroutine returns
 * Unit.
 */
package app.bus.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import com.obdelix.app.model.mise.GEOData;
import com.obdelix.app.ui.MiseFragment;

import app.bus.ApiHolder;

import retrofit2.Response;

public final class MiseGeoDataFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MiseFragment fragment;

    public MiseGeoDataFetcher(MiseFragment miseFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = miseFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MiseGeoDataFetcher(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((MiseGeoDataFetcher) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MiseFragment miseFragment = this.fragment;
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(obj);
        try {
            // execute blocks the current thread until the response arrives, so whichever
            // dispatcher runs this coroutine is held for the whole request.
            Response<GEOData> response = ApiHolder.getApiService().getGEOData().execute();
            // A non-2xx response stores nothing and skips the applier; only the progress step
            // follows.
            if (response.isSuccessful()) {
                GEOData body = response.body();
                // The body is stored even when it is null, replacing any earlier geoInfo.
                miseFragment.getViewModel().geoInfo = body;
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MiseGeoDataApplier(miseFragment, null));
            }
            return unit;
        } catch (Exception e) {
            return unit;
        } finally {
            // Always signal completion on the main thread, whether or not the request succeeded.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MiseProgressHider(miseFragment, null));
        }
    }
}
