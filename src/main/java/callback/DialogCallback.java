/*
 * One method, so a lambda can stand for the whole callback.
 */
package callback;

/** Told that the button of a dialog was pressed (UpdateDialogClickListener's last kind). */
public interface DialogCallback {
    void onDialogClick();
}
