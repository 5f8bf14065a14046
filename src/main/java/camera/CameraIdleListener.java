/*
 * Bundles what a camera-idle check needs into one immutable object. It runs nothing itself, and
 * all four values are fixed at construction.
 */
package camera;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.obdelix.app.ui.LocationFragment;

/**
 * The camera-idle check of the nearby-stops map: the map, the camera target the stops were last
 * searched for, and the screen that searches again. mapcallback.MapListenerStub runs the check.
 */
public final class CameraIdleListener {
    public final GoogleMap map;
    /**
     * Cannot be updated, so a new search target needs a fresh instance.
     */
    public final LatLng position;
    public final LocationFragment fragment;
    public final int kind;

    public CameraIdleListener(GoogleMap map, LatLng position, LocationFragment fragment, int kind) {
        this.map = map;
        this.position = position;
        this.fragment = fragment;
        this.kind = kind;
    }
}
