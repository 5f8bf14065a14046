package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Maps' Polyline (play-services-maps is not in the build): a line the map
 * keeps, with a copy of its options' points; nothing is drawn.
 */
public final class Polyline {
    /**
     * Fixed once built; the public class changes them through setPoints, setWidth and setColor.
     */
    private final List<LatLng> points;
    private final float width;
    private final int color;

    public Polyline(PolylineOptions options) {
        this.points = Collections.unmodifiableList(new ArrayList<>(options.getPoints()));
        this.width = options.getWidth();
        this.color = options.getColor();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }
}
