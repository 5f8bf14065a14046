/*
 * Holds seven views found by the caller as final public fields; getRoot returns root, which is
 * kept apart from llRoot.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of layout item_station_bus_num_m (a bus coming to the stop, in a wide row). */
public final class ItemStationBusNumMBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout llRoot;
    public final LinearLayout tLine;
    public final TextView time;
    public final TextView time2;
    public final TextView timeAdd;
    public final TextView num;

    /**
     * Four TextViews and three LinearLayouts come in by position, so swapping two of a type
     * compiles and binds the wrong view.
     */
    public ItemStationBusNumMBinding(LinearLayout root, LinearLayout llRoot, LinearLayout tLine, TextView time,
            TextView time2, TextView timeAdd, TextView num) {
        this.root = root;
        this.llRoot = llRoot;
        this.tLine = tLine;
        this.time = time;
        this.time2 = time2;
        this.timeAdd = timeAdd;
        this.num = num;
    }

    /**
     * Returns root, not llRoot or tLine.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
