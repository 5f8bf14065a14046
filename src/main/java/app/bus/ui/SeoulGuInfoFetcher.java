/*
 * Coroutine body that fetches dust info for one Seoul district for a MiseSVFragment. After a 100
 * ms pause it URL-encodes the district name, requests the district info synchronously, and on
 * success stores the body in the area view model's guInfo and launches MiseSvAfterLoad on the main
 * dispatcher. Exceptions are logged with the coroutine scope as the tag. Once the try has been
 * entered, the finally block launches MiseSvHideProgress.
 */
package app.bus.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import app.bus.ApiHolder;
import com.obdelix.app.model.mise.SeoulDustGuInfo;
import com.obdelix.app.model.net.api.ApiServiceMise;
import com.obdelix.app.ui.MiseSVFragment;
import util.AppLog;

import java.net.URLEncoder;

import retrofit2.Response;

public final class SeoulGuInfoFetcher extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String districtName;

    public final MiseSVFragment fragment;

    public SeoulGuInfoFetcher(String str, MiseSVFragment miseSVFragment, Continuation continuation) {
        super(2, continuation);
        this.districtName = str;
        this.fragment = miseSVFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SeoulGuInfoFetcher seoulGuInfoFetcher = new SeoulGuInfoFetcher(this.districtName, this.fragment, continuation);
        // The scope argument is kept so invokeSuspend can use it as the log tag.
        seoulGuInfoFetcher.scope = obj;
        return seoulGuInfoFetcher;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SeoulGuInfoFetcher seoulGuInfoFetcher = (SeoulGuInfoFetcher) create(obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        seoulGuInfoFetcher.invokeSuspend(unit);
        return unit;
    }

    /**
     * Set only by create and read once in invokeSuspend as a CoroutineScope.
     */
    public Object scope;

    @Override
    public final Object invokeSuspend(Object obj) {
        GlobalScope globalScope = GlobalScope.INSTANCE;
        MiseSVFragment mise = this.fragment;

        ResultKt.throwOnFailure(obj);
        CoroutineScope cs = (CoroutineScope) this.scope;

        try {
            // Blocks for 100 ms instead of suspending. An interrupt escapes before the try, so
            // MiseSvHideProgress is not launched in that case.
            Thread.sleep(100);
        } catch (InterruptedException interrupted) {
            throw rethrow(interrupted);
        }

        try {
            // URLEncoder does form encoding with UTF-8. For example, a space becomes + and each
            // non-ASCII character becomes its UTF-8 bytes as %XX escapes.
            String encoded = URLEncoder.encode(this.districtName, "utf-8");
            ApiServiceMise apiService = ApiHolder.getSeoulMiseService();
            Response<SeoulDustGuInfo> response = apiService.getSeoulGuInfo(encoded).execute();
            // A failed status stores nothing, launches no MiseSvAfterLoad and logs nothing. A
            // success with a null body stores null into guInfo.
            if (response.isSuccessful()) {
                SeoulDustGuInfo guInfo = response.body();
                mise.getAreaViewModel().guInfo = guInfo;
                BuildersKt.launch(globalScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new MiseSvAfterLoad(mise, null));
            }

        } catch (Exception exception) {
            String message = "가져올 지역 e: " + exception;
            // Unlike SeoulDustFetcher, failures here are logged, with the exception's toString in
            // the message.
            AppLog.logTagged(cs, message);

        } finally {
            // Runs on success, on a failed status and after a caught exception alike, so the
            // progress view is hidden whenever the request was attempted.
            BuildersKt.launch(globalScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new MiseSvHideProgress(mise, null));
        }

        return Unit.INSTANCE;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Same unchecked-rethrow helper as in SeoulDustFetcher. The erased cast lets the interrupt
        // escape invokeSuspend without a throws clause.
        throw (T) thrown;
    }
}
