package app.bus.ui;

import android.widget.Toast;

import com.obdelix.app.ui.LocationFragment;

/**
 * Coroutine body that shows the address-search error toast. Nothing is shown when Y() is false.
 */
public final class LocationErrorToast extends c5.h implements i5.c_2 {

    public final LocationFragment fragment;

    public LocationErrorToast(LocationFragment locationFragment, a5.d_2 continuation) {
        super(2, continuation);
        this.fragment = locationFragment;
    }

    @Override
    public final a5.d_2 create(Object obj, a5.d_2 continuation) {
        return new LocationErrorToast(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        LocationErrorToast locationErrorToast = (LocationErrorToast) create(obj, (a5.d_2) continuation);
        W4.n_2 unit = W4.n_2.a;
        locationErrorToast.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U6.l_2.T(obj);
        LocationFragment location = this.fragment;
        if (location.Y()) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast toast = Toast.makeText(location.k(), "주소 검색 중 오류가 발생했습니다", 0);
            toast.show();
        }
        return W4.n_2.a;
    }
}
