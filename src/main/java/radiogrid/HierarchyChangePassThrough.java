/*
 * Sits between a RadioGridGroup and its children. Each add or remove of a direct RadioButton child
 * is handled here first, then passed on unchanged to the outer listener held in listener, if one
 * is set.
 */
package radiogrid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.obdelix.lib.widget.RadioGridGroup;

/**
 * The hierarchy listener a RadioGridGroup registers on itself: each RadioButton added to the group
 * gets an id (if it has none) and the group's checked-state tracker; a removed one loses the
 * tracker. The listener set through RadioGridGroup.setOnHierarchyChangeListener is told after.
 */
public final class HierarchyChangePassThrough implements ViewGroup.OnHierarchyChangeListener {
    public final RadioGridGroup group;
    public ViewGroup.OnHierarchyChangeListener listener;

    public HierarchyChangePassThrough(RadioGridGroup group) {
        this.group = group;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        // parent == group limits the wiring to direct children; RadioButtons nested inside other
        // layouts are only passed through. An id is generated only when one is missing, so ids set
        // in a layout are kept and every button has a distinct id that the tracker can report.
        if (parent == group && child instanceof RadioButton) {
            if (child.getId() == View.NO_ID) {
                child.setId(View.generateViewId());
            }
            ((RadioButton) child).setOnCheckedChangeListener(group.getStateHelper());
        }
        // listener stays null until it is set, and when present it always hears of a change after
        // the group's own handling.
        if (listener != null) {
            listener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // On removal, only the group's own RadioButtons are detached from the tracker, so a
        // removed button no longer changes the group's checked state.
        if (parent == group && child instanceof RadioButton) {
            ((RadioButton) child).setOnCheckedChangeListener(null);
        }
        if (listener != null) {
            listener.onChildViewRemoved(parent, child);
        }
    }
}
