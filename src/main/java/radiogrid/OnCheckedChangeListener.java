/*
 * A callback that receives the group and the view id of its newly checked button.
 */
package radiogrid;

import com.obdelix.lib.widget.RadioGridGroup;

/** Told when the checked button of a RadioGridGroup changes. */
public interface OnCheckedChangeListener {
    void onCheckedChanged(RadioGridGroup group, int checkedId);
}
