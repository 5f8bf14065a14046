/*
 * Checks both location permissions in order and returns GRANTED as soon as one is held. When
 * neither is held and an activity is given, it may first show the rationale toast. It then sends
 * the system request with request code 0 and still returns DENIED, because the answer arrives
 * later.
 */
package permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The location permission check of the air-quality screen: granted when fine or coarse location is
 * allowed. Otherwise, given an activity, the permission is asked for (with the rationale text first
 * when the system says one is due); the answer comes back to that activity, not here.
 */
public final class LocationPermission {
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    private LocationPermission() {
    }

    /**
     * @param activity      asks for the permission when not granted; null only checks
     * @param rationaleText string resource shown before asking again, or -1 for none
     * @param owner         the screen that asked (kept by the caller's listener; not used here)
     */
    public static PermissionStatus check(Context context, Activity activity, int rationaleText, Object owner) {
        // Coarse location alone is enough: a grant of either entry ends the loop with GRANTED.
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                return PermissionStatus.GRANTED;
            }
        }
        if (activity != null) {
            // Only fine location is asked about for a rationale, and a text id of -1 skips the
            // toast altogether.
            if (rationaleText != -1 && ActivityCompat.shouldShowRequestPermissionRationale(activity, PERMISSIONS[0])) {
                Toast.makeText(context, rationaleText, Toast.LENGTH_LONG).show();
            }
            // Both permissions are requested together, and the activity's result callback receives
            // request code 0.
            ActivityCompat.requestPermissions(activity, PERMISSIONS, 0);
        }
        // Also returned right after a request, since the user has not answered yet; with a null
        // activity this is the only outcome besides GRANTED.
        return PermissionStatus.DENIED;
    }
}
