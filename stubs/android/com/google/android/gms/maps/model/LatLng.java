package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' LatLng (play-services-maps is not in the build): a point in degrees,
 * latitude kept within -90..90 and longitude within -180..180.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90.0, Math.min(90.0, latitude));
        this.longitude = longitude >= -180.0 && longitude < 180.0
                ? longitude : ((longitude - 180.0) % 360.0 + 360.0) % 360.0 - 180.0;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LatLng)) {
            return false;
        }
        LatLng point = (LatLng) other;
        return Double.compare(latitude, point.latitude) == 0 && Double.compare(longitude, point.longitude) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
