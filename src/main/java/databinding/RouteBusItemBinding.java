/*
 * Holds one route row's views, found by the caller and stored as final public fields; getRoot
 * returns rootLayout.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/** View binding of layout route_bus_item (one stop of a route); BusRouteAdapter looks its views up. */
public final class RouteBusItemBinding implements ViewBinding {
    public final LinearLayoutCompat rootLayout;
    public final ImageView busIcon;
    public final ImageView extraIcon;
    public final ImageView busSpeed1;
    public final ImageView busSpeed2;
    public final TextView stationName;
    /**
     * itemLayout is a second LinearLayoutCompat apart from rootLayout; getRoot never returns it.
     */
    public final LinearLayoutCompat itemLayout;
    public final FrameLayout viewFirst;

    /**
     * Eight views come in by position, four of them ImageViews, so swapping two icons still
     * compiles and binds the wrong one; nothing is checked for null.
     */
    public RouteBusItemBinding(LinearLayoutCompat rootLayout, ImageView busIcon, ImageView extraIcon,
            ImageView busSpeed1, ImageView busSpeed2, TextView stationName, LinearLayoutCompat itemLayout,
            FrameLayout viewFirst) {
        this.rootLayout = rootLayout;
        this.busIcon = busIcon;
        this.extraIcon = extraIcon;
        this.busSpeed1 = busSpeed1;
        this.busSpeed2 = busSpeed2;
        this.stationName = stationName;
        this.itemLayout = itemLayout;
        this.viewFirst = viewFirst;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootLayout;
    }
}
