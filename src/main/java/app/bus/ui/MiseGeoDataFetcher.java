package app.bus.ui;

import com.obdelix.app.model.mise.GEOData;
import com.obdelix.app.model.net.api.ApiService;
import com.obdelix.app.ui.MiseFragment;

import app.bus.ApiHolder;

import retrofit2.Response;

/**
 * Coroutine body that fetches the GEO data, stores it in the main view model and then posts work
 * to the UI.
 */
public final class MiseGeoDataFetcher extends c5.h implements i5.c_2 {
    public final MiseFragment fragment;

    public MiseGeoDataFetcher(MiseFragment miseFragment, a5.d_2 continuation) {
        super(2, continuation);
        this.fragment = miseFragment;
    }

    @Override
    public final a5.d_2 create(Object obj, a5.d_2 continuation) {
        return new MiseGeoDataFetcher(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((MiseGeoDataFetcher) create((B6.w_2) obj, (a5.d_2) continuation)).invokeSuspend(W4.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MiseFragment miseFragment = this.fragment;
        W4.n_2 unit = W4.n_2.a;
        U6.l_2.T(obj);
        try {
            ApiService apiService = ApiHolder.apiService;
            // Retrofit's execute() is synchronous and blocks the calling thread, so this body must
            // run off the main thread.
            retrofit2.Response<GEOData> response = ApiHolder.getApiService().getGEOData().execute();
            // A failed response leaves geoData unchanged, and only the finisher runs.
            if (response.isSuccessful()) {
                GEOData body = response.body();
                // Stored before the applier is launched, so the applier sees the new value.
                miseFragment.getMainViewModel().geoData = body;
                I6.e_2 mainDispatcher = B6.G_2.a;
                B6.z_2.k(B6.z_2.a(G6.o_2.a), null, new MiseGeoDataApplier(miseFragment, null), 3);
            }
            return unit;
        } catch (Exception e) {
            return unit;
        } finally {
            // Always signal completion on the main thread, whether or not the request succeeded.
            I6.e_2 finishDispatcher = B6.G_2.a;
            B6.z_2.k(B6.z_2.a(G6.o_2.a), null, new MiseLoadFinisher(miseFragment, null), 3);
        }
    }
}
