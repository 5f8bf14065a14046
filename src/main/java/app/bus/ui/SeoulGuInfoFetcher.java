package app.bus.ui;

import app.bus.ApiHolder;
import com.obdelix.app.model.mise.SeoulDustGuInfo;
import com.obdelix.app.model.net.api.ApiService;
import com.obdelix.app.ui.MiseSVFragment;
import log.AppLog;

import java.net.URLEncoder;

import retrofit2.Response;

/**
 * Coroutine body that fetches dust info for one district, stores it, and always asks for the
 * progress view to be hidden.
 */
public final class SeoulGuInfoFetcher extends c5.h implements i5.c_2 {

    public final String districtName;

    public final MiseSVFragment fragment;

    public SeoulGuInfoFetcher(String str, MiseSVFragment miseSVFragment, a5.d_2 continuation) {
        super(2, continuation);
        this.districtName = str;
        this.fragment = miseSVFragment;
    }

    @Override
    public final a5.d_2 create(Object obj, a5.d_2 continuation) {
        SeoulGuInfoFetcher seoulGuInfoFetcher = new SeoulGuInfoFetcher(this.districtName, this.fragment, continuation);
        seoulGuInfoFetcher.scope = obj;
        return seoulGuInfoFetcher;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SeoulGuInfoFetcher seoulGuInfoFetcher = (SeoulGuInfoFetcher) create(obj, (a5.d_2) continuation);
        W4.n_2 unit = W4.n_2.a;
        seoulGuInfoFetcher.invokeSuspend(unit);
        return unit;
    }

    public Object scope;

    @Override
    public final Object invokeSuspend(Object obj) {
        B6.Q_2 q = B6.Q_2.a;
        MiseSVFragment mise = this.fragment;

        U6.l_2.T(obj);
        B6.w_2 cs = (B6.w_2) this.scope;

        try {
            // There is a 100 ms pause before the request. An interrupt is rethrown unchecked
            // before the try, so the progress-hide step is skipped.
            Thread.sleep(100);
        } catch (InterruptedException interrupted) {
            throw rethrow(interrupted);
        }

        try {
            // The district name is URL-encoded as UTF-8, for example a space becomes "+".
            String encoded = URLEncoder.encode(this.districtName, "utf-8");
            ApiService apiService = ApiHolder.getService();
            Response<SeoulDustGuInfo> response = apiService.getSeoulGuInfo(encoded).execute();
            // A non-successful response leaves guInfo unchanged and skips the view refresh.
            if (response.isSuccessful()) {
                SeoulDustGuInfo x = response.body();
                mise.getAreaViewModel().guInfo = x;
                I6.e_2 q2 = B6.G_2.a;
                B6.z_2.k(q, G6.o_2.a, new MiseSvAfterLoad(mise, null), 2);
            }

        } catch (Exception exception) {
            String str2 = "가져올 지역 e: " + exception;
            // Any failure is only logged under the scope tag. It does not reach the caller.
            AppLog.logTagged(cs, str2);

        } finally {
            // This runs after success, failure or exception alike.
            I6.e_2 q2 = B6.G_2.a;
            B6.z_2.k(q, G6.o_2.a, new MiseSvHideProgress(mise, null), 2);
        }

        return W4.n_2.a;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
