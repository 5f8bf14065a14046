package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Maps' GoogleMap (play-services-maps renders through Play services, which
 * cannot run here): it draws nothing and keeps what the code draws, the markers, the lines and the
 * camera. After the camera moves it calls the camera-idle listener on the main thread, as the real
 * map does once a move has settled.
 *
 * Not in the real API: showInfoWindow (what Marker.showInfoWindow asks of its map), and for tests
 * and a user's taps getMarkers, getPolylines, clickMarker, getInfoWindow and clickInfoWindow.
 */
public final class GoogleMap {

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView mapView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0f);
    private boolean idlePending;
    private OnCameraIdleListener onCameraIdleListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;
    private View infoWindow;

    GoogleMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        infoWindowMarker = null;
        infoWindow = null;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.apply(mapView.getWidth(), mapView.getHeight());
        // one idle call after the moves made in the same main-thread turn
        if (!idlePending) {
            idlePending = true;
            mainHandler.post(() -> {
                idlePending = false;
                if (onCameraIdleListener != null) {
                    onCameraIdleListener.onCameraIdle();
                }
            });
        }
    }

    /** Nothing is drawn, so the animation ends at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** Marker.showInfoWindow: the adapter's window, else its contents; null when neither is given. */
    public void showInfoWindow(Marker marker) {
        // With no adapter the view stays null in this stub, whereas the real map shows its default
        // window with the marker's title and snippet.
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                view = infoWindowAdapter.getInfoContents(marker);
            }
        }
        infoWindowMarker = marker;
        infoWindow = view;
    }

    /** The markers drawn since the last clear, in drawing order. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    /** The lines drawn since the last clear, in drawing order. */
    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(polylines);
    }

    /** A tap on a marker: with no marker-click listener the map opens the marker's info window. */
    public void clickMarker(Marker marker) {
        marker.showInfoWindow();
    }

    /** The view of the open info window (null when none is open, or the adapter gave none). */
    public View getInfoWindow() {
        return infoWindow;
    }

    /** A tap on the open info window: the info-window click listener gets its marker. */
    public void clickInfoWindow() {
        if (infoWindowMarker != null && onInfoWindowClickListener != null) {
            onInfoWindowClickListener.onInfoWindowClick(infoWindowMarker);
        }
    }
}
