/*
 * Holds the stop dialog's thirteen views plus its root, all found by the caller and stored without
 * checks; the root is private and reached through getRoot.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

/** View binding of layout station_bus_dialog; StationBusDialogFragment looks its views up. */
public final class StationBusDialogBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * Four AppCompatImageButtons come in as the constructor's second to fifth arguments, so their
     * order alone decides which field holds which button.
     */
    public final AppCompatImageButton buttonExpand;
    public final AppCompatImageButton buttonClose;
    public final AppCompatImageButton buttonFavorite;
    public final AppCompatImageButton buttonRefresh;
    public final LinearLayoutCompat layoutHeader;
    public final ProgressBar progress;
    public final RecyclerView recyclerBus;
    /**
     * tabDirectionDialog and tabDirectionInline are two separate TabLayouts; each is set
     * independently, and nothing here links their selected tabs.
     */
    public final TabLayout tabDirectionDialog;
    public final TabLayout tabDirectionInline;
    public final TextView textActionDesc;
    public final TextView textAction;
    public final TextView textStationName;
    public final LinearLayout layoutAction;

    /**
     * Arguments are stored in the order given; same-typed ones such as the three TextViews or the
     * two TabLayouts can be swapped without a compile error.
     */
    public StationBusDialogBinding(FrameLayout rootView, AppCompatImageButton buttonExpand,
            AppCompatImageButton buttonClose, AppCompatImageButton buttonFavorite, AppCompatImageButton buttonRefresh,
            LinearLayoutCompat layoutHeader, ProgressBar progress, RecyclerView recyclerBus,
            TabLayout tabDirectionDialog, TabLayout tabDirectionInline, TextView textActionDesc, TextView textAction,
            TextView textStationName, LinearLayout layoutAction) {
        this.rootView = rootView;
        this.buttonExpand = buttonExpand;
        this.buttonClose = buttonClose;
        this.buttonFavorite = buttonFavorite;
        this.buttonRefresh = buttonRefresh;
        this.layoutHeader = layoutHeader;
        this.progress = progress;
        this.recyclerBus = recyclerBus;
        this.tabDirectionDialog = tabDirectionDialog;
        this.tabDirectionInline = tabDirectionInline;
        this.textActionDesc = textActionDesc;
        this.textAction = textAction;
        this.textStationName = textStationName;
        this.layoutAction = layoutAction;
    }

    @Override
    public FrameLayout getRoot() {
        // Returns the FrameLayout root, not layoutHeader.
        return rootView;
    }
}
