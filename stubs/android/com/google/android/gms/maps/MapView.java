package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Stand-in for Google Maps' MapView (play-services-maps renders through Play services, which cannot
 * run here): a plain view that draws nothing. onCreate makes its GoogleMap, which keeps what the
 * code draws; getMapAsync hands that map to the callback on the main thread, as the real view does.
 */
public class MapView extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
    private GoogleMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (map == null) {
            map = new GoogleMap(this);
        }
        for (OnMapReadyCallback callback : pendingCallbacks) {
            deliver(callback);
        }
        pendingCallbacks.clear();
    }

    /** Until onCreate has run, the callback waits; then it gets the map on the main thread. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            pendingCallbacks.add(callback);
        } else {
            deliver(callback);
        }
    }

    private void deliver(OnMapReadyCallback callback) {
        GoogleMap readyMap = map;
        mainHandler.post(() -> {
            // a map destroyed before the callback ran is not handed out
            if (map == readyMap) {
                callback.onMapReady(readyMap);
            }
        });
    }

    /**
     * From here on the lifecycle calls do nothing in this stub, except onDestroy; the real view
     * needs them forwarded to start, pause and stop its rendering and to save the map's state.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        map = null;
        pendingCallbacks.clear();
    }

    public void onLowMemory() {
    }
}
