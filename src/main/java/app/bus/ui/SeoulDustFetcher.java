/*
 * Coroutine body that fetches Seoul-wide district dust data for a MiseSVFragment and passes it to
 * the main thread. After a 100 ms pause it runs the PM10 and PM2.5 requests one after the other,
 * blocking. Only when both succeed are the bodies stored in the area view model and
 * MiseSvDataApplier launched. Whether the requests succeed, fail or throw, the finally block
 * launches MiseSvHideEmptyView.
 */
package app.bus.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import app.bus.ApiHolder;
import com.obdelix.app.model.mise.SeoulDustGuAllData;
import com.obdelix.app.model.net.api.ApiServiceMise;
import com.obdelix.app.ui.MiseSVFragment;

import retrofit2.Response;

public final class SeoulDustFetcher extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MiseSVFragment fragment;

    public SeoulDustFetcher(MiseSVFragment miseSVFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = miseSVFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SeoulDustFetcher(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SeoulDustFetcher seoulDustFetcher = (SeoulDustFetcher) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        seoulDustFetcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Follow-up bodies are launched in GlobalScope, so they are not cancelled along with this
        // coroutine or with the fragment.
        GlobalScope globalScope = GlobalScope.INSTANCE;
        MiseSVFragment mise = this.fragment;
        ResultKt.throwOnFailure(obj);

        try {
            // Thread.sleep blocks the thread rather than suspending. An interrupt is rethrown
            // unchecked before the try, and in that case neither follow-up body is launched.
            Thread.sleep(100);
        } catch (InterruptedException interrupted) {
            throw rethrow(interrupted);
        }

        try {
            ApiServiceMise apiService = ApiHolder.getSeoulMiseService();

            // execute() is synchronous, so PM2.5 is requested only after PM10 returns. An
            // IOException from either request goes to the catch block.
            Response<SeoulDustGuAllData> pm10Response = apiService.getSeoulGuAllDataPM10().execute();
            Response<SeoulDustGuAllData> pm25Response = apiService.getSeoulGuAllDataPM25().execute();

            // If either response fails, neither body is stored and the view model keeps its
            // earlier data.
            if (pm10Response.isSuccessful() && pm25Response.isSuccessful()) {
                SeoulDustGuAllData pm10 = pm10Response.body();
                SeoulDustGuAllData pm25 = pm25Response.body();
                mise.getAreaViewModel().guAllDataCache = pm10;
                mise.getAreaViewModel().guAllData = pm25;

                BuildersKt.launch(globalScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new MiseSvDataApplier(mise, null));
            }
        } catch (Exception ignored) {
            // Errors are dropped without logging. The finally block still runs before this return.
            return Unit.INSTANCE;
        } finally {
            BuildersKt.launch(globalScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new MiseSvHideEmptyView(mise, null));
        }
        return Unit.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown unchanged.
        // The RuntimeException return type only lets callers write throw rethrow(...); the method
        // never returns.
        throw (T) thrown;
    }
}
