/*
 * Handles a button press in a dialog shown by MainFragment, acting on the mode chosen at
 * construction. Mode 0 stores the out-link preference and opens a separate app by package name,
 * falling back to its store page; every other mode stores false for the start-station-info
 * preference.
 */
package app.bus.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.obdelix.app.ui.MainFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SubwayDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Only 0 has its own case; every other value takes the default branch.
     */
    public final int mode;
    public final MainFragment fragment;

    public SubwayDialogClickListener(MainFragment mainFragment, int mode) {
        this.mode = mode;
        this.fragment = mainFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainFragment mainFragment = this.fragment;
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(mainFragment, "mainFragment");
                // The preference is stored before the launch, so it stays set even if neither
                // launch succeeds.
                mainFragment.getPrefMainStorage().setSubwayOutLink(true);
                Context context = mainFragment.requireContext();

                String appPackageName = "com.obdelix.subway";
                try {
                    // If the app cannot be launched, the exception sends control to the store page
                    // instead.
                    context.startActivity(context.getPackageManager().getLaunchIntentForPackage(appPackageName));
                    return;
                } catch (Exception e) {
                    // not installed: open the store page instead
                    context.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=".concat(appPackageName))));
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(mainFragment, "mainFragment");
                mainFragment.getPrefMainStorage().setStartStationInfo(false);
                return;
        }
    }
}
