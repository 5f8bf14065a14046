package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Maps' PolylineOptions (play-services-maps is not in the build): the points,
 * width and colour of a line. getPoints gives the list itself, so points can be added to it.
 */
public final class PolylineOptions {
    /**
     * The public class also appends points through add and addAll, which are absent here.
     */
    private final List<LatLng> points = new ArrayList<>();
    private float width = 10f;
    private int color = 0xff000000;

    public List<LatLng> getPoints() {
        return points;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }
}
