/*
 * Serves two tasks posted to run later, and the mode picks one of them. Both work only on the
 * MainFragment given at construction, and both return after that one step.
 */
package app.bus.ui;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.obdelix.app.R;
import com.obdelix.app.ui.MainFragment;

import databinding.MainFragmentBinding;
import util.AppLog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 ends the pull-to-refresh spinner. Any other mode opens the search screen.
 */
public final class DelayedLoadRunnable implements Runnable {
    public final int mode;
    public final MainFragment fragment;

    public DelayedLoadRunnable(MainFragment mainFragment, int mode) {
        this.mode = mode;
        this.fragment = mainFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object binding;
        MainFragment fragment = this.fragment;
        switch (this.mode) {
            case 0:
                // This throws if the runnable was built with a null fragment.
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                // The binding is touched only while the fragment is added, because it may be gone
                // after the view is destroyed.
                if (fragment.isAdded()) {
                    binding = fragment.viewBinding;
                    // isAdded alone does not prove the binding exists, so this throws if the field
                    // is already null.
                    Intrinsics.checkNotNull(binding);
                    ((MainFragmentBinding) binding).swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                return;
            // Every mode other than 0 lands here, whatever its value.
            default:
                Intrinsics.checkNotNullParameter(fragment, "fragment");
                AppLog.info("xml 버스넘 앱들 23");
                // This throws if the fragment has no NavController, for example when it is
                // detached.
                NavController navController = FragmentKt.findNavController(fragment);
                // This goes to the search destination with no arguments.
                navController.navigate(R.id.search_fragment, null);
                return;
        }
    }
}
