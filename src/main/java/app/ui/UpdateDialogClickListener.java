/*
 * Handles dialog clicks by kind, with target holding the one object the chosen branch needs. Kind
 * 0 resolves a Lazy AppUpdateManager and calls completeUpdate on it. Kind 1 takes the clicked area
 * from a weather fragment's view model, loads that area's weather and then cancels the dialog. Any
 * other kind forwards the click to a DialogCallback.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;

import com.google.android.play.core.appupdate.AppUpdateManager;

import android.content.DialogInterface;
import android.util.Log;

import callback.DialogCallback;

import com.obdelix.app.ui.MiseFragment;

import java.util.List;

public final class UpdateDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public UpdateDialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String area;
        switch (this.kind) {
            case 0:
                // Resolving the Lazy here creates the manager on first use if no earlier call has
                // done so.
                AppUpdateManager manager = (AppUpdateManager) ((Lazy) this.target).getValue();
                manager.completeUpdate();
                return;
            case 1:
                MiseFragment fragment = (MiseFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                List list = fragment.getViewModel().getItems();
                if (list != null) {
                    // which indexes the area list; a null list leaves area null before the Intrinsics.checkNotNull
                    // call.
                    area = (String) list.get(which);
                } else {
                    area = null;
                }
                // A null area throws here, so loadAreaWeather is never called with null.
                Intrinsics.checkNotNull(area);
                fragment.loadAreaWeather(area);
                dialog.cancel();
                return;
            default:
                ((DialogCallback) this.target).onDialogClick();
                return;
        }
    }
}
