/*
 * Coroutine body, launched on the main dispatcher by GeocodeLookup, that applies a geocoding
 * result to a LocationFragment. When the fragment is added and the list holds an address, it takes
 * the first one, logs it, zooms the fragment's map camera to it, calls moveToLocation and toasts
 * its first address line. A null or empty list gives a no-results toast instead.
 */
package app.bus.ui;

import android.location.Address;
import android.widget.Toast;

import com.obdelix.app.ui.LocationFragment;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import util.AppLog;

import java.util.List;

public final class LocationResultApplier extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * A raw list of Address from Geocoder. It may be null or empty, and both cases get the same
     * no-results toast.
     */
    public final List addresses;
    public final LocationFragment fragment;

    public LocationResultApplier(LocationFragment locationFragment, List list, Continuation continuation) {
        super(2, continuation);
        this.fragment = locationFragment;
        this.addresses = list;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new LocationResultApplier(this.fragment, this.addresses, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        LocationResultApplier applier = (LocationResultApplier) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        applier.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        LocationFragment location = this.fragment;
        // Nothing runs on a detached fragment, not even a toast, since getContext() could be null
        // there.
        if (location.isAdded()) {
            List list = this.addresses;
            if (list != null && !list.isEmpty()) {
                // Only the first entry is used, and GeocodeLookup asks for at most one.
                Address address = (Address) list.get(0);
                LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
                String message = "검색 결과: " + address.getAddressLine(0) + ", lat: " + address.getLatitude() + ", lng: " + address.getLongitude();
                AppLog.log(message);
                GoogleMap googleMap = location.googleMap;
                // When googleMap is null, the camera step is skipped, but moveToLocation and the
                // toast still run.
                if (googleMap != null) {
                    // 15.0f is the zoom level the camera animates to, centred on the found
                    // coordinates.
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 15.0f);
                    // moves the map camera
                    googleMap.animateCamera(cameraUpdate);
                }
                // Runs after the camera animation has started, with the same LatLng.
                location.moveToLocation(latLng);
                Toast toast = Toast.makeText(location.getContext(), address.getAddressLine(0), Toast.LENGTH_SHORT);
                toast.show();
            } else {
                Toast emptyToast = Toast.makeText(location.getContext(), "검색 결과가 없습니다", Toast.LENGTH_SHORT);
                emptyToast.show();
            }
        }
        return Unit.INSTANCE;
    }
}
