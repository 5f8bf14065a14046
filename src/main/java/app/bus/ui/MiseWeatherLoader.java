package app.bus.ui;

import app.bus.ApiHolder;
import com.obdelix.app.bus.AppLog;
import com.obdelix.app.model.mise.Weather;
import com.obdelix.app.model.net.api.ApiService;
import com.obdelix.app.ui.MiseFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import retrofit2.Response;

public final class MiseWeatherLoader extends SuspendLambda implements Function2 {
    public Object data;
    public final MiseFragment fragment;

    public MiseWeatherLoader(MiseFragment miseFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = miseFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        MiseWeatherLoader miseWeatherLoader = new MiseWeatherLoader(this.fragment, continuation);
        // The launching scope is kept only to be passed to the error log call.
        miseWeatherLoader.data = obj;
        return miseWeatherLoader;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MiseWeatherLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MiseFragment miseFragment = this.fragment;
        U6.l_2.T(obj);
        CoroutineScope scope = (CoroutineScope) this.data;
        try {
            ApiService apiService = ApiHolder.apiService;
            // execute() is Retrofit's blocking call, so this body must not run on the main thread.
            Response<List<Weather>> response = ApiHolder.getApiService().getWeather().execute();
            if (response.isSuccessful()) {
                // An unsuccessful response leaves the previous weather list in place and launches
                // no refresh.
                miseFragment.getShareViewModel().weather = response.body();
                I6.e_2 dispatcher = B6.G_2.a;
                B6.z_2.k(B6.z_2.a(G6.o_2.a), null, new MiseRefreshContinuation(miseFragment, null), 3);
            }
        } catch (Exception e) {
            // Any failure, network or parsing, is only logged; the hide step below still runs.
            AppLog.log(scope, "getLoadCAIData e: " + e);
        }
        I6.e_2 dispatcher = B6.G_2.a;
        B6.z_2.k(B6.z_2.a(G6.o_2.a), null, new MiseHideProgressContinuation(miseFragment, null), 3);
        return Unit.INSTANCE;
    }
}
