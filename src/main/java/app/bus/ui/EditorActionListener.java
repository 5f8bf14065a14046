package app.bus.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.obdelix.app.ui.LocationFragment;
import com.obdelix.app.ui.SearchDialogFragment;
import util.AppLog;

/**
 * Editor-action handler. kind 0 expects a LocationFragment target and any other kind a
 * SearchDialogFragment; a mismatch fails the cast.
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {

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
                // 3 is EditorInfo.IME_ACTION_SEARCH. Returning true consumes the action.
                if (actionId == 3) {
                    locationFragment.performSearch();
                    return true;
                }
                return false;

            default:
                SearchDialogFragment searchDialog = (SearchDialogFragment) this.target;

                // The keyboard's search action comes without a key event, or with one in
                // ACTION_DOWN (0).
                if (actionId == 3 && (keyEvent == null || keyEvent.getAction() == 0)) {
                    int index = searchDialog.getBinding().radioGroup.getCheckedIndex();
                    // Only search-type index 1 triggers a station search. The action is never
                    // consumed on this path.
                    if (index == 1) {
                        AppLog.printTagged(searchDialog, "setOnEditorActionListener " + actionId + " " + keyEvent);
                        searchDialog.searchStations();
                        return false;
                    }
                    return false;
                }
                return false;
        }
    }

}
