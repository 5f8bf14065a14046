/*
 * Tapping an unchecked button checks its index in the group. Passing -1 asks the group to clear
 * the selection. Tapping a checked radio-mode button does nothing.
 */
package listener;

import button.GDRadioButton;

import com.obdelix.lib.widget.radio.GDRadioGroup;

/** Passes a tap on one of a GDRadioGroup's buttons on to the group. */
public final class RadioButtonListener {
    private final GDRadioGroup group;

    public RadioButtonListener(GDRadioGroup group) {
        this.group = group;
    }

    public void onClick(GDRadioButton button) {
        if (button.checked) {
            // a checked radio item stays checked; a checked cancellable item is unchecked
            if (button.mode == GDRadioButton.MODE_CANCELLABLE) {
                group.checkItem(-1, true);
            }
            return;
        }
        group.checkItem(button.index, true);
    }
}
