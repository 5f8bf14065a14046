/*
 * Each field is a view of one inflated search row, set once by the constructor. Nothing here looks
 * views up or changes them.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding of layout realtime_bus_item (one route of the search list). */
public final class RealtimeBusItemBinding implements ViewBinding {
    /**
     * This outer LinearLayout is the row itself.
     */
    public final LinearLayout root;
    public final ImageView routeIcon;
    /**
     * rootLayout is a second LinearLayout, separate from root; the two should not be confused when
     * attaching listeners.
     */
    public final LinearLayout rootLayout;
    public final FrameLayout clickArea;
    public final TextView tagText;
    public final TextView numText;
    public final TextView stationText;
    public final TextView typeText;

    /**
     * Every argument must be a view from the same inflated row, because the fields are final and
     * never replaced.
     */
    public RealtimeBusItemBinding(LinearLayout root, ImageView routeIcon, LinearLayout rootLayout, FrameLayout clickArea,
            TextView tagText, TextView numText, TextView stationText, TextView typeText) {
        this.root = root;
        this.routeIcon = routeIcon;
        this.rootLayout = rootLayout;
        this.clickArea = clickArea;
        this.tagText = tagText;
        this.numText = numText;
        this.stationText = stationText;
        this.typeText = typeText;
    }

    @Override
    public LinearLayout getRoot() {
        // The outer root is returned, not rootLayout.
        return root;
    }
}
