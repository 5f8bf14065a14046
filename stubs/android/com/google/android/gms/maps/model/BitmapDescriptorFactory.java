package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' BitmapDescriptorFactory (play-services-maps is not in the build).
 */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
