package app.bus.ui;

import app.bus.ApiHolder;
import com.obdelix.app.model.mise.SeoulDustGuAllData;
import com.obdelix.app.model.net.api.ApiService;
import com.obdelix.app.ui.MiseSVFragment;

import retrofit2.Response;

/**
 * Coroutine body that loads the PM10 and PM25 data for all districts, stores both, and always asks
 * for the empty view to be hidden.
 */
public final class SeoulDustFetcher extends c5.h implements i5.c_2 {

    public final MiseSVFragment fragment;

    public SeoulDustFetcher(MiseSVFragment miseSVFragment, a5.d_2 continuation) {
        super(2, continuation);
        this.fragment = miseSVFragment;
    }

    @Override
    public final a5.d_2 create(Object obj, a5.d_2 continuation) {
        return new SeoulDustFetcher(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        SeoulDustFetcher seoulDustFetcher = (SeoulDustFetcher) create(obj, (a5.d_2) continuation);
        W4.n_2 unit = W4.n_2.a;
        seoulDustFetcher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        B6.Q_2 q = B6.Q_2.a;
        MiseSVFragment fff = this.fragment;
        U6.l_2.T(obj);

        try {
            // There is a 100 ms pause first. An interrupt is rethrown unchecked before the try, so
            // the empty-view hide is skipped.
            Thread.sleep(100);
        } catch (InterruptedException interrupted) {
            throw rethrow(interrupted);
        }

        try {
            ApiService apiService = ApiHolder.getService();

            // The two requests run one after the other. An exception in either stores nothing.
            Response<SeoulDustGuAllData> g1 = apiService.getSeoulGuAllDataPM10().execute();
            Response<SeoulDustGuAllData> g2 = apiService.getSeoulGuAllDataPM25().execute();

            // Both must succeed. If either fails, neither value is stored and markers are not
            // updated.
            if (g1.isSuccessful() && g2.isSuccessful()) {
                SeoulDustGuAllData r1 = g1.body();
                SeoulDustGuAllData r2 = g2.body();
                fff.getAreaViewModel().pm10Data = r1;
                fff.getAreaViewModel().pm25Data = r2;

                I6.e_2 q3 = B6.G_2.a;
                B6.z_2.k(q, G6.o_2.a, new MiseSvDataApplier(fff, null), 2);
            }
        } catch (Exception ignored) {
            // Exceptions are dropped silently. The finally block below still runs before this
            // return.
            return W4.n_2.a;
        } finally {
            I6.e_2 q2 = B6.G_2.a;
            B6.z_2.k(q, G6.o_2.a, new MiseSvHideEmptyView(fff, null), 2);
        }
        return W4.n_2.a;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
