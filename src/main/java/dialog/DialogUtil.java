/*
 * A single static call builds the dialog, shows it at once and returns it, so the caller can
 * dismiss it later.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/** The app's confirm dialog: a message with 확인 and, when a listener is given, 취소. */
public final class DialogUtil {
    private DialogUtil() {
    }

    public static AlertDialog showConfirmDialog(Context context, String message,
            DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("확인", positive);
        // With a null negative listener the dialog has only 확인. A null positive listener still
        // shows 확인, and tapping it only closes the dialog.
        if (negative != null) {
            builder.setNegativeButton("취소", negative);
        }
        return builder.show();
    }
}
