/*
 * A Runnable that, when the main thread runs it, tells the stop-panel fragment to load its
 * arrivals again.
 */
package actions;

import androidx.fragment.app.Fragment;

import com.obdelix.app.ui.StationBusDialogFragment;

/**
 * A refresh that FragmentCheckTask posts to the main thread. Kind 11 reloads the arrivals of the
 * stop panel.
 */
public final class IndexedAction implements Runnable {
    public final int kind;
    public final Fragment fragment;

    public IndexedAction(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * The fragment given at construction must be a StationBusDialogFragment; any other fragment
     * makes the cast throw ClassCastException.
     */
    @Override
    public void run() {
        ((StationBusDialogFragment) fragment).loadStationBus();
    }
}
