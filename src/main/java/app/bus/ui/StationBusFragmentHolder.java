package app.bus.ui;

import com.obdelix.app.ui.StationBusDialogFragment;

import listener.StationBusSetEventListener;

/**
 * Listener that keeps a reference to the station bus dialog fragment it was created for.
 */
public final class StationBusFragmentHolder implements StationBusSetEventListener {
    public final StationBusDialogFragment $this_StationBusSetAdapter;

    public StationBusFragmentHolder(StationBusDialogFragment stationBusDialogFragment) {
        this.$this_StationBusSetAdapter = stationBusDialogFragment;
    }
}
