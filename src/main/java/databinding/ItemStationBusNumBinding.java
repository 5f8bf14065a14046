/*
 * Holds four views found by the caller; the root is kept private and exposed only through getRoot.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of layout item_station_bus_num (a bus coming to the stop, in a narrow row). */
public final class ItemStationBusNumBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Set independently of rootView; getRoot returns rootView, not this one.
     */
    public final LinearLayout llRoot;
    public final TextView time;
    public final TextView time2;
    public final TextView num;

    /**
     * time and time2 share a type, so swapped arguments still compile and bind the wrong view.
     */
    public ItemStationBusNumBinding(LinearLayout rootView, LinearLayout llRoot, TextView time, TextView time2, TextView num) {
        this.rootView = rootView;
        this.llRoot = llRoot;
        this.time = time;
        this.time2 = time2;
        this.num = num;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
