/*
 * Coroutine body that draws station markers on the fragment's Google map once a station list has
 * been loaded. It hides the progress bar, clears the map and installs the info-window click
 * listener and adapter. It then adds one marker per station that has coordinates, fits the camera
 * to those markers, and registers a camera idle listener seeded with the resulting camera target.
 * Any exception in the map work is caught and logged, so the task completes with Unit.
 */
package app.bus.ui;

import android.view.View;

import com.obdelix.app.R;
import com.obdelix.app.model.StationSearchName;
import com.obdelix.app.ui.LocationFragment;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import camera.CameraIdleListener;
import infowindow.InfoWindowAdapter;
import app.map.MarkerClickListener;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import mapcallback.MapListenerStub;
import util.AppLog;

public final class StationMarkerTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocationFragment fragment;

    public StationMarkerTask(LocationFragment locationFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = locationFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance bound to the same fragment, and invoke runs that copy
        // directly with Unit as its input.
        return new StationMarkerTask(fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StationMarkerTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine resumed with a failure.
        ResultKt.throwOnFailure(obj);
        LocationFragment locationFragment = fragment;
        // All work is skipped when the fragment is not added. The same unit value is returned either way.
        if (locationFragment.isAdded()) {
            locationFragment.viewBinding.progressBar.setVisibility(View.GONE);
            AppLog.logInfo(locationFragment, "setStationLocation");
            try {
                GoogleMap map = locationFragment.googleMap;
                // With no map yet, hiding the progress bar is the only effect.
                if (map != null) {
                    {
                        // Clearing first removes markers from any earlier run before the new set
                        // is added.
                        map.clear();
                        map.setOnInfoWindowClickListener(new MarkerClickListener(locationFragment));
                        map.setInfoWindowAdapter(new MapListenerStub(new InfoWindowAdapter(locationFragment, locationFragment.requireContext(), 24)));
                        // One options object is reused for every marker. Icon, position, title and
                        // snippet are all overwritten each time, so nothing carries over between
                        // stations.
                        MarkerOptions markerOptions = new MarkerOptions();
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        Iterable stations = locationFragment.stations;
                        if (stations != null) {
                            // i counts every station, including ones without coordinates, so
                            // the snippet gets the index within stations. If station 1 has no
                            // posy, the markers get "0" and "2".
                            int i = 0;
                            for (Object item : stations) {
                                int i2 = i + 1;
                                StationSearchName stationSearchName = (StationSearchName) item;
                                // Only stations with both coordinates get a marker
                                if (stationSearchName.posx != null && stationSearchName.posy != null) {
                                    // posy is taken as latitude and posx as longitude. A value
                                    // that does not parse throws NumberFormatException, which the
                                    // outer catch logs; later stations then get no marker, and the
                                    // camera move and idle listener are skipped.
                                    LatLng latLng = new LatLng(Double.parseDouble(stationSearchName.posy), Double.parseDouble(stationSearchName.posx));
                                    builder.include(latLng);
                                    markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_station));
                                    markerOptions.position(latLng);
                                    markerOptions.title(stationSearchName.name);
                                    markerOptions.snippet(String.valueOf(i));
                                    map.addMarker(markerOptions);
                                }
                                i = i2;
                            }
                        }
                        try {
                            // build() throws IllegalStateException when no station had
                            // coordinates, and newLatLngBounds can fail if the map has no size
                            // yet. In either case the camera stays where it was and the rest still
                            // runs.
                            map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 0));
                        } catch (Exception e) {
                            AppLog.logInfo(locationFragment, "moveCamera e: " + e);
                        }
                        // Read after the move, so the idle listener gets the fitted target, or the
                        // previous one if the move failed.
                        LatLng target = map.getCameraPosition().target;
                        AppLog.log("로딩 1 Position: " + target);
                        CameraIdleListener callback = new CameraIdleListener(map, target, locationFragment, 5);
                        MapListenerStub listener = new MapListenerStub(callback);
                        map.setOnCameraIdleListener(listener);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                StringBuilder sb = new StringBuilder(" e: ");
                sb.append(e);
                AppLog.log(sb.toString());
            }
        }
        return Unit.INSTANCE;
    }
}
