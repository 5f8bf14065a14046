/*
 * Runs on the main thread as a posted refresh, casting the fragment to MainFragment. It always
 * updates the detail view. It then reloads every stop panel among the fragment's children, unless
 * stationRef holds a stop.
 */
package tasks;

import androidx.fragment.app.Fragment;

import app.ui.FragmentCheckTask;

import com.obdelix.app.ui.MainFragment;
import com.obdelix.app.ui.StationBusDialogFragment;

import kotlin.jvm.internal.Ref;

/**
 * A refresh that FragmentCheckTask posts to the main thread. Kind 5 reloads the main screen's
 * route and, while no stop dialog is open (stationRef holds none), the stop panel inside the main
 * screen.
 */
public final class IndexedTask implements Runnable {
    public final Fragment fragment;
    public final Ref.ObjectRef stationRef;
    public final FragmentCheckTask task;
    public final int kind;

    public IndexedTask(Fragment fragment, Ref.ObjectRef stationRef, FragmentCheckTask task, int kind) {
        this.fragment = fragment;
        this.stationRef = stationRef;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((MainFragment) fragment).updateDetailView();
        // isAdded guards getChildFragmentManager, which throws IllegalStateException for a
        // fragment not attached to a host. A detached screen only gets its detail view updated.
        if (stationRef.element == null && fragment.isAdded()) {
            for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                if (child instanceof StationBusDialogFragment) {
                    ((StationBusDialogFragment) child).loadStationBus();
                }
            }
        }
    }
}
