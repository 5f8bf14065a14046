package app.bus.ui;

import android.location.Address;
import android.location.Geocoder;

import com.obdelix.app.ui.LocationFragment;
import log.AppLog;

import java.util.List;

/**
 * Coroutine body that geocodes a place name and hands the result, or an error, on for display.
 */
public final class GeocodeLookup extends c5.h implements i5.c_2 {

    public final Geocoder geocoder;
    public final String locationName;

    public final LocationFragment fragment;

    public GeocodeLookup(Geocoder geocoder, String locationName, LocationFragment fragment, a5.d_2 continuation) {
        super(2, continuation);
        this.geocoder = geocoder;
        this.locationName = locationName;
        this.fragment = fragment;
    }

    @Override
    public final a5.d_2 create(Object obj, a5.d_2 continuation) {
        return new GeocodeLookup(this.geocoder, this.locationName, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        GeocodeLookup geocodeLookup = (GeocodeLookup) create(obj, (a5.d_2) continuation);
        W4.n_2 unit = W4.n_2.a;
        geocodeLookup.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        LocationFragment ff = this.fragment;

        U6.l_2.T(obj);
        try {
            // maxResults is 1, so the list holds at most one address. It may be null or empty, and
            // the applier handles both.
            List<Address> addresses = this.geocoder.getFromLocationName(this.locationName, 1);
            I6.e_2 q2 = B6.G_2.a;
            B6.w_2 ccs2 = B6.z_2.a(G6.o_2.a);
            B6.z_2.k(ccs2, null, new LocationResultApplier(ff, addresses, null), 3);
        } catch (Exception e) {
            String str = "Geocoder 오류: " + e;
            AppLog.log(str);

            I6.e_2 q2 = B6.G_2.a;
            B6.w_2 ccs2 = B6.z_2.a(G6.o_2.a);
            B6.z_2.k(ccs2, null, new LocationErrorToast(ff, null), 3);
        }

        return W4.n_2.a;
    }
}
