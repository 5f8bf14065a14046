/*
 * Dialog click listener with an empty body, so a click runs no code here.
 */
package app.bus.ui;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
