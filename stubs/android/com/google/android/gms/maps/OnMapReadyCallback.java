package com.google.android.gms.maps;

/** Stand-in for Google Maps' OnMapReadyCallback (play-services-maps is not in the build). */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
