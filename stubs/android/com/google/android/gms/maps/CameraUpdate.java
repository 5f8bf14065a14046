package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for Google Maps' CameraUpdate (play-services-maps is not in the build): a camera move,
 * worked out against the map's size when the map applies it.
 */
public final class CameraUpdate {
    private static final int TILE_SIZE = 256;
    private static final float MAX_ZOOM = 21f;

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The camera after this move, on a map of width x height pixels. */
    CameraPosition apply(int width, int height) {
        if (bounds == null) {
            // The zoom is kept within a fixed 0 to 21 here, whereas the real map clamps to its own
            // minimum and maximum zoom levels, which depend on the map type and the place.
            return new CameraPosition(target, Math.max(0f, Math.min(MAX_ZOOM, zoom)));
        }
        if (width <= 0 || height <= 0) {
            throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0."
                    + " Most likely, layout has not yet occured for the map view.");
        }
        // the largest zoom at which the box, in Web Mercator pixels, fits inside the padded map
        double lngSpan = (bounds.northeast.longitude - bounds.southwest.longitude) / 360.0;
        double latSpan = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / (2 * Math.PI);
        double fitWidth = Math.max(1, width - 2 * padding);
        double fitHeight = Math.max(1, height - 2 * padding);
        double fit = MAX_ZOOM;
        if (lngSpan > 0) {
            fit = Math.min(fit, log2(fitWidth / (TILE_SIZE * lngSpan)));
        }
        if (latSpan > 0) {
            fit = Math.min(fit, log2(fitHeight / (TILE_SIZE * latSpan)));
        }
        return new CameraPosition(bounds.getCenter(), (float) Math.max(0, fit));
    }

    private static double mercatorY(double latitude) {
        double radians = Math.toRadians(latitude);
        return Math.log(Math.tan(Math.PI / 4 + radians / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
