/*
 * Stand-in for the ad manager library (full-screen and interstitial ads), which cannot be had
 * here. A group's ad dialog is a plain notice naming the group; confirming it completes the
 * callback. Interstitials load nothing.
 */
package admanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public final class AdmanagerUtil {
    public interface onFullADCallback {
        void onFail(String reason);

        void onComplete();
    }

    private AdmanagerUtil() {
    }

    public static void showADDialogRcvGroup(Activity activity, String group, onFullADCallback callback, Object options) {
        if (activity.isFinishing()) {
            callback.onFail("activity finishing");
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(group)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onComplete())
                .setOnCancelListener(dialog -> callback.onFail("cancelled"))
                .show();
    }

    public static void loadInterstitialAdTest(Context context) {
    }
}
