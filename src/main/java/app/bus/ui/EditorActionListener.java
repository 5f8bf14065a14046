/*
 * Editor-action handler shared by two fragments, where kind picks both the target's type and the
 * behaviour. Kind 0 treats the target as a LocationFragment and runs its search on the IME search
 * action. Any other kind treats it as a SearchDialogFragment and searches stations only when the
 * radio group's checked index is 1.
 */
package app.bus.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obdelix.app.ui.LocationFragment;
import com.obdelix.app.ui.SearchDialogFragment;
import util.AppLog;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    /**
     * 0 means a LocationFragment target and any other value a SearchDialogFragment. A target of
     * the wrong type fails the cast in onEditorAction.
     */
    public final int kind;

    public final Fragment target;

    public EditorActionListener(int kind, Fragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:

                LocationFragment locationFragment = (LocationFragment) this.target;
                // Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    locationFragment.performSearch();
                    return true;
                }
                return false;

            default:
                SearchDialogFragment searchDialog = (SearchDialogFragment) this.target;

                // The keyboard's search action comes without a key event, or with one in
                // ACTION_DOWN.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && (keyEvent == null || keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
                    int index = searchDialog.getBinding().radioGroup.getCheckedIndex();
                    if (index == 1) {
                        AppLog.printTagged(searchDialog, "setOnEditorActionListener " + actionId + " " + keyEvent);
                        // This path returns false even after searching, so the action is not
                        // consumed and the editor may still run its default handling.
                        searchDialog.searchStations();
                        return false;
                    }
                    return false;
                }
                return false;
        }
    }

}
