package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

/**
 * Stand-in for Google Maps' Marker (play-services-maps is not in the build): a marker the map
 * keeps; nothing is drawn. getIcon is the stand-in's own, so a test can tell the icons apart.
 */
public final class Marker {
    private final GoogleMap map;
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final BitmapDescriptor icon;

    public Marker(GoogleMap map, MarkerOptions options) {
        this.map = map;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    /** Opens this marker's info window: the map asks its info-window adapter for the view. */
    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    @Override
    public String toString() {
        return "Marker{" + title + ", " + snippet + ", " + position + "}";
    }
}
