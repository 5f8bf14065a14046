package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' BitmapDescriptor (play-services-maps is not in the build): the image
 * of a marker, given by a drawable resource id.
 */
public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
