package app.bus.ui;

import android.os.Parcel;
import android.os.RemoteException;

import com.obdelix.app.model.StationSearchName;
import com.obdelix.app.ui.LocationFragment;
import com.google.android.gms.internal.measurement.t1;
import com.google.android.gms.maps.model.LatLng;

import app.callback.MapViewCallback;
import app.camera.CameraIdleCallback;
import app.databinding.FragmentLocationBinding;
import app.map.MarkerClickListener;
import app.util.AppLog;

/**
 * Coroutine body that puts station markers on the map. create passes on only the fragment, so each
 * run starts with no state of its own.
 */
public final class StationMarkerTask extends c5.h implements i5.c_2 {
    public final LocationFragment fragment;

    public StationMarkerTask(LocationFragment locationFragment, a5.d_2 continuation) {
        super(2, continuation);
        this.fragment = locationFragment;
    }

    @Override
    public final a5.d_2 create(Object obj, a5.d_2 continuation) {
        return new StationMarkerTask(fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StationMarkerTask) create((B6.w_2) obj, (a5.d_2) obj2)).invokeSuspend(W4.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        U6.l_2.T(obj);
        LocationFragment locationFragment = fragment;
        // All work is skipped when Y() returns false. The same unit value is returned either way.
        if (locationFragment.Y()) {
            P0.a_2 binding = locationFragment.binding;
            ((FragmentLocationBinding) binding).loadingView.setVisibility(8);
            AppLog.info(locationFragment, "setStationLocation");
            try {
                B2.j_2 map = locationFragment.googleMap;
                if (map != null) {
                    C2.a_2 delegate = (H2.e_2) map.b;
                    try {
                        delegate.X0(delegate.W(), 14);
                        map.u(new MarkerClickListener(locationFragment));
                        map.t(new MapViewCallback(locationFragment, locationFragment.R(), 24));
                        I2.f_2 markerOptions = new I2.f_2();
                        I2.d_2 builder = new I2.d_2();
                        Iterable stations = locationFragment.stations;
                        if (stations != null) {
                            // i counts every station, including ones without coordinates, so
                            // markerOptions.c gets the index within stations. If station 1 has no
                            // posy, the markers get "0" and "2".
                            int i = 0;
                            for (Object item : stations) {
                                int i2 = i + 1;
                                StationSearchName stationSearchName = (StationSearchName) item;
                                // Only stations with both coordinates get a marker
                                if (stationSearchName.posx != null && stationSearchName.posy != null) {
                                    // LatLng takes latitude first, so posy is read as latitude and
                                    // posx as longitude. A non-numeric value makes parseDouble
                                    // throw, which the outer catch logs, and the remaining
                                    // stations and the idle callback are skipped.
                                    LatLng latLng = new LatLng(Double.parseDouble(stationSearchName.posy), Double.parseDouble(stationSearchName.posx));
                                    builder.b(latLng);
                                    markerOptions.d = t1.L(locationFragment.R());
                                    markerOptions.a_4 = latLng;
                                    markerOptions.b = stationSearchName.name;
                                    markerOptions.c = String.valueOf(i);
                                    map.e(markerOptions);
                                }
                                i = i2;
                            }
                        }
                        // A failed camera move is only logged, so the camera idle callback below
                        // is still registered.
                        try {
                            map.m(H2.c_2.x(builder.a()));
                        } catch (Exception e) {
                            AppLog.info(locationFragment, "moveCamera e: " + e);
                        }
                        // The target is read after the move attempt, so the callback gets the
                        // position the camera is at after that move.
                        LatLng target = map.j().a_4;
                        AppLog.log("로딩 1 Position: " + target);
                        CameraIdleCallback callback = new CameraIdleCallback(map, target, locationFragment, 5);
                        G2.f_2 listener = new G2.f_2(callback);
                        Parcel W = delegate.W();
                        E2.g.c(W, listener);
                        delegate.X0(W, 99);
                    } catch (RemoteException e2) {
                        throw new B6.q_2(e2);
                    }
                }
            } catch (Exception e3) {
                e3.printStackTrace();
                StringBuilder sb = new StringBuilder(" e: ");
                sb.append(e3);
                AppLog.log(sb.toString());
            }
        }
        return W4.n_2.a;
    }
}
