/*
 * Supplies the dialog this DialogFragment shows. A dialog set in the public dialog field is
 * returned as is. Otherwise a blank AlertDialog is built once from the host activity, kept in
 * defaultDialog and reused. Cancellation is passed to cancelListener when one is set.
 */
package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

public class AlertDialogFragment extends DialogFragment {
    public AlertDialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog defaultDialog;

    public AlertDialogFragment() {}

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        AlertDialog dialog = this.dialog;
        if (dialog == null) {
            // No dialog was supplied: fall back to an empty alert dialog
            setShowsDialog(false);
            if (defaultDialog == null) {
                Activity activity = this.getActivity();
                // Throws when the fragment has no activity, so the fallback can only be built
                // while attached.
                Preconditions.checkNotNull(activity);
                defaultDialog = new AlertDialog.Builder(activity).create();
            }
            dialog = defaultDialog;
        }
        return dialog;
    }

    public AlertDialogFragment(int i) {}
}
