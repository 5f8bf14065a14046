/*
 * A callback that receives the group and the checked button's position, rather than its view id.
 */
package radiogrid;

import com.obdelix.lib.widget.RadioGridGroup;

/** Told the index (among the RadioButtons) of the checked button of a RadioGridGroup. */
public interface OnCheckedIndexListener {
    void onCheckedIndex(RadioGridGroup group, int index);
}
