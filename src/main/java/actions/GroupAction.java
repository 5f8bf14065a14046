/*
 * Turns the buttons of a RadioGridGroup into one single choice. When a button reports that it
 * became checked, the button checked before is unchecked and the new id is recorded in the group.
 * Unchecking a button does nothing here.
 */
package actions;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.obdelix.lib.widget.RadioGridGroup;

/**
 * The checked-state tracker of a RadioGridGroup's buttons (kind 3): a button that becomes checked
 * unchecks the one checked before and becomes the group's checked button.
 */
public final class GroupAction implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final RadioGridGroup group;

    public GroupAction(int kind, RadioGridGroup group) {
        this.kind = kind;
        this.group = group;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Unchecking (done below for the previous button) changes nothing else.
        if (!isChecked) {
            return;
        }
        // This is read before the new id is recorded, so it still names the button checked before.
        // For example, if 7 was checked and button 9 is tapped, 7 is unchecked and 9 is recorded.
        int previousId = group.getCheckedCheckableImageButtonId();
        // Skipping the tapped button's own id keeps a re-check of the same button from unchecking
        // it.
        if (previousId != View.NO_ID && previousId != button.getId()) {
            View previous = group.findViewById(previousId);
            // Only a RadioButton with that id is unchecked. Its setChecked(false) calls this
            // listener again with false, and that call returns at once.
            if (previous instanceof RadioButton) {
                ((RadioButton) previous).setChecked(false);
            }
        }
        // This runs after the old button is unchecked, so the group never ends up recording two
        // checked ids.
        RadioGridGroup.selectChecked(group, button.getId());
    }
}
