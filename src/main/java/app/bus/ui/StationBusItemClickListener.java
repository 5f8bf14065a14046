/*
 * Handles taps on rows of BusNumAtStationAdapter, with action 0 for expanded rows and any other
 * value for simple rows. Both paths select the tapped row's route in the shared view model unless
 * the running package name equals the literal compared here. The expanded path also scrolls the
 * list to the top and reloads the station's buses and states. The simple path closes the dialog.
 */
package app.bus.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import util.AppLog;
import com.obdelix.app.model.BusNum;
import com.obdelix.app.model.BusNumAtStation;
import com.obdelix.app.ui.StationBusDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class StationBusItemClickListener implements View.OnClickListener {
    public final int action;
    public final StationBusDialogFragment fragment;
    public final BusNumAtStation busNumAtStation;

    public StationBusItemClickListener(StationBusDialogFragment stationBusDialogFragment, BusNumAtStation busNumAtStation, int action) {
        this.action = action;
        this.fragment = stationBusDialogFragment;
        this.busNumAtStation = busNumAtStation;
    }

    @Override
    public final void onClick(View view) {
        StationBusDialogFragment stationBusDialogFragment = this.fragment;
        BusNum busNum = this.busNumAtStation;
        switch (action) {
            case 0:
                // AppLog.context is a static field; it must be set before any click, or
                // getPackageName throws.
                Context context = AppLog.context;
                if (!Intrinsics.areEqual(context.getPackageName(), "com.example.subway")) {
                    RecyclerView recyclerView = stationBusDialogFragment.getBinding().recyclerBus;
                    // Scroll the list back to its first item
                    if (!recyclerView.isLayoutSuppressed()) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager == null) {
                            Log.e("RecyclerView", "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
                        } else {
                            layoutManager.smoothScrollToPosition(recyclerView, null, 0);
                        }
                    }
                    // The route is loaded first, then the station buses are reloaded and the
                    // states refreshed, all for the tapped route_id.
                    stationBusDialogFragment.getShareViewModel().loadRoute(busNum.route_id);
                    stationBusDialogFragment.loadStationBus();
                    stationBusDialogFragment.updateStationStates();
                }
                return;
            default:
                Context context2 = AppLog.context;
                if (!Intrinsics.areEqual(context2.getPackageName(), "com.example.subway")) {
                    stationBusDialogFragment.getShareViewModel().loadRoute(busNum.route_id);
                }
                // The dialog is dismissed whenever there is one, whatever the package name. The route
                // is selected before it only outside that package.
                if (stationBusDialogFragment.getDialog() != null) {
                    stationBusDialogFragment.dismiss();
                }
                return;
        }
    }
}
