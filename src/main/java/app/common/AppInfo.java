/*
 * Looks up the app's own package information and returns its version name.
 */
package app.common;

import android.content.Context;
import android.content.pm.PackageManager;

/** The installed app's version name, the marker of the last database update. */
public final class AppInfo {
    private AppInfo() {
    }

    public static String versionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The own package is normally always found, so this empty string is just what callers
            // get if the lookup fails.
            return "";
        }
    }
}
