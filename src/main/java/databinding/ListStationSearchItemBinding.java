/*
 * Holds a search row's views found by the caller; root and rootLayout are separate fields, and
 * getRoot returns root.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of layout list_station_search_item (one stop found by the search). */
public final class ListStationSearchItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout rootLayout;
    public final TextView textStationSearchItemBstopid;
    public final TextView textStationSearchItemName;

    /**
     * The two LinearLayouts and the two TextViews each share a type, so arguments passed in the
     * wrong order still compile.
     */
    public ListStationSearchItemBinding(LinearLayout root, LinearLayout rootLayout, TextView textStationSearchItemBstopid,
            TextView textStationSearchItemName) {
        this.root = root;
        this.rootLayout = rootLayout;
        this.textStationSearchItemBstopid = textStationSearchItemBstopid;
        this.textStationSearchItemName = textStationSearchItemName;
    }

    /**
     * Returns root, not rootLayout.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
