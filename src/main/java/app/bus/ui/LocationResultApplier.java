package app.bus.ui;

import android.location.Address;
import android.os.Parcel;
import android.os.RemoteException;
import android.widget.Toast;

import com.obdelix.app.ui.LocationFragment;
import com.google.android.gms.maps.model.LatLng;
import log.AppLog;

import java.util.List;

/**
 * Coroutine body that applies a geocoding result: it moves the map to the first address and toasts
 * its first address line.
 */
public final class LocationResultApplier extends c5.h implements i5.c_2 {

    public final List addresses;
    public final LocationFragment fragment;

    public LocationResultApplier(LocationFragment locationFragment, List list, a5.d_2 continuation) {
        super(2, continuation);
        this.fragment = locationFragment;
        this.addresses = list;
    }

    @Override
    public final a5.d_2 create(Object obj, a5.d_2 continuation) {
        return new LocationResultApplier(this.fragment, this.addresses, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        LocationResultApplier v = (LocationResultApplier) create(obj, (a5.d_2) continuation);
        W4.n_2 unit = W4.n_2.a;
        v.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U6.l_2.T(obj);
        LocationFragment location = this.fragment;
        if (location.Y()) {
            List ads = this.addresses;
            // A null or empty list shows the "no results" toast instead. Only the first address is
            // ever used.
            if (ads != null && !ads.isEmpty()) {
                Address address = (Address) ads.get(0);
                LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
                String l1 = "검색 결과: " + address.getAddressLine(0) + ", lat: " + address.getLatitude() + ", lng: " + address.getLongitude();
                AppLog.log(l1);
                B2.j_2 gmap = location.googleMap;
                if (gmap != null) {
                    // The zoom level is fixed at 15.
                    B1.a_2 cameraUpdate = H2.c_2.y(latLng, 15.0f);
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        // moves the map camera through the maps service binder
                        C2.a_2 delegate = (H2.e_2) gmap.b;
                        y2.a_2 wrapper = (y2.a_2) cameraUpdate.b;
                        Parcel parcel = delegate.W();
                        E2.g.c(parcel, wrapper);
                        delegate.X0(parcel, 5);
                    } catch (RemoteException v) {
                        // A RemoteException from the map call is rethrown wrapped in B6.q_2.
                        throw new B6.q_2(v);
                    }
                }
                // This runs even when googleMap is null, so the fragment's own location handling
                // still happens without a map.
                location.moveToLocation(latLng);
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast toast = Toast.makeText(location.k(), address.getAddressLine(0), 0);
                toast.show();
            } else {
                Toast toast2 = Toast.makeText(location.k(), "검색 결과가 없습니다", 0);
                toast2.show();
            }
        }
        return W4.n_2.a;
    }
}
