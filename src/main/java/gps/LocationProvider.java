/*
 * Asks every enabled provider for its last location and keeps the newest by timestamp. It never
 * requests a new location.
 */
package gps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/** The device's last known location, from the system's location providers. */
public final class LocationProvider {
    private final LocationManager locationManager;

    public LocationProvider(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last known fix of the enabled providers; null when there is none or no permission. */
    public Location getLastLocation() {
        Location newest = null;
        // Passing true limits the list to enabled providers.
        for (String provider : locationManager.getProviders(true)) {
            Location location;
            try {
                location = locationManager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                continue;
            }
            // Only a strictly newer time wins, so when times are equal the provider listed first
            // is kept.
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }
}
