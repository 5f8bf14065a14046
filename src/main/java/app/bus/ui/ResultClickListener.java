/*
 * Dispatches a list row click by mode. Mode 0 hands a bus detail to a BusNumClickCallback. Any
 * other mode treats the item as a station search result: it closes the search dialog and pushes
 * the station into the bus list view model.
 */
package app.bus.ui;

import androidx.navigation.fragment.NavHostFragment;

import android.view.View;

import com.obdelix.app.model.BusNumDetail;
import com.obdelix.app.model.StationSearchName;
import com.obdelix.app.ui.SearchDialogFragment;

import listener.StationClickListener;
import util.AppLog;
import app.viewmodel.BusListViewModel;

public final class ResultClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Cast according to mode: a BusNumClickCallback for mode 0, otherwise a StationClickListener
     * whose receiver must be a SearchDialogFragment.
     */
    public final Object holder;
    public final Object item;

    // The position argument is accepted but not used
    public ResultClickListener(Object holder, Object item, int position, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.item = item;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ((BusNumClickCallback) holder).onBusNumClick(view, (BusNumDetail) item);
                break;
            default:
                StationSearchName stationSearchName = (StationSearchName) item;
                StationClickListener clickCallback = (StationClickListener) holder;
                AppLog.log("클릭 " + stationSearchName.name);
                SearchDialogFragment searchDialogFragment = (SearchDialogFragment) clickCallback.receiver;
                // The dialog is popped first, and the fragment reference still gives access to its
                // view model afterwards.
                NavHostFragment.findNavController(searchDialogFragment).popBackStack();
                BusListViewModel viewModel = searchDialogFragment.getViewModel();
                viewModel.selectedStationLive.setValue(stationSearchName);
                viewModel.stationPending = true;
                String linkRouteId = stationSearchName.getLinkRouteId();
                // The route is loaded only when the station carries a non-empty link route id.
                if (linkRouteId != null && linkRouteId.length() != 0) {
                    searchDialogFragment.getViewModel().loadRoute(stationSearchName.getLinkRouteId());
                }
                return;
        }
    }
}
