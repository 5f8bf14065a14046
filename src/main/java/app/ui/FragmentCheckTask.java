/*
 * Runs as a timer task on the timer's thread, not the UI thread. It looks for two fragments inside
 * the nav host container and hands each one to work posted on the UI thread. It scans the
 * container's child fragments once for a class whose simple name is MainFragment and once for
 * StationBusDialogFragment, logs both results, and schedules a task for each fragment found.
 * Matching is by simple class name, and each lookup yields null when the container or its fragment
 * list is absent.
 */
package app.ui;

import actions.IndexedAction;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obdelix.app.R;
import com.obdelix.ichbus.MainActivity;

import kotlin.jvm.internal.Ref;

import util.AppLog;

import tasks.IndexedTask;

import java.util.Iterator;
import java.util.TimerTask;

public final class FragmentCheckTask extends TimerTask {
    public final MainActivity activity;

    public FragmentCheckTask(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        Fragment container = mainActivity.getSupportFragmentManager().findFragmentById(R.id.myNavHostFragment);
        Object stationFragment = null;
        FragmentManager childManager;
        Iterable fragments;
        Fragment mainFragment;
        if (container != null && (childManager = container.getChildFragmentManager()) != null && (fragments = childManager.getFragments()) != null) {
            Iterator it = fragments.iterator();
            Object next;
            // The do-while stops at the first match. If the iterator runs out, next is set to
            // null, so mainFragment becomes null.
            do {
                if (!it.hasNext()) {
                    next = null;
                    break;
                }
                next = it.next();
            } while (!((Fragment) next).getClass().getSimpleName().equals("MainFragment"));
            mainFragment = (Fragment) next;
        } else {
            mainFragment = null;
        }
        // The station fragment is held in a Ref.ObjectRef because the same holder is passed to the
        // IndexedTask below.
        Ref.ObjectRef ref = new Ref.ObjectRef();
        if (container != null) {
            FragmentManager childManager2 = container.getChildFragmentManager();
            if (childManager2 != null) {
                Iterable fragments2 = childManager2.getFragments();
                if (fragments2 != null) {
                    for (Object next2 : fragments2) {
                        if (((Fragment) next2).getClass().getSimpleName().equals("StationBusDialogFragment")) {
                            stationFragment = next2;
                            break;
                        }
                    }
                }
            }
        }
        ref.element = stationFragment;
        StringBuilder sb = new StringBuilder();
        sb.append("main: ");
        sb.append(mainFragment);
        sb.append(" , station: ");
        sb.append(ref.element);
        AppLog.traceFor(this, sb.toString());
        if (mainFragment != null) {
            AppLog.log("fragment " + mainFragment);
            // Fragments must be touched on the main thread, so the work is posted with
            // runOnUiThread rather than run on the timer thread.
            mainActivity.runOnUiThread(new IndexedTask(mainFragment, ref, this, 5));
        }
        // The two postings are independent, so on a given run either, both or neither may be
        // scheduled.
        if (((Fragment) ref.element) != null) {
            AppLog.log("fragment " + ((Fragment) ref.element));
            mainActivity.runOnUiThread(new IndexedAction(11, (Fragment) ref.element));
        }
    }
}
