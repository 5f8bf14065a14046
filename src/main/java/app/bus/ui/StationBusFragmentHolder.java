/*
 * Listens for tab changes in StationBusDialogFragment, saves the tab choice for the selected
 * station in the fragment's preferences and then reloads.
 */
package app.bus.ui;

import com.google.android.material.tabs.TabLayout;
import com.obdelix.app.model.Station;
import com.obdelix.app.ui.StationBusDialogFragment;

import listener.StationBusSetEventListener;

public final class StationBusFragmentHolder implements StationBusSetEventListener {
    public final StationBusDialogFragment fragment;

    public StationBusFragmentHolder(StationBusDialogFragment stationBusDialogFragment) {
        this.fragment = stationBusDialogFragment;
    }

    /** Keeps the chosen direction for the stop (the second tab) and reloads its arrivals. */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        StationBusDialogFragment fragment = this.fragment;
        Station station = fragment.getShareViewModel().selectedStationLive.getValue();
        // With no selected station, or a station without a code, nothing is saved and no reload
        // runs; position 1 stores true and any other position stores false.
        if (station != null && station.code != null) {
            fragment.prefMain.putStationDirection(station.code, tab.getPosition() == 1);
            fragment.loadStationBus();
        }
    }
}
