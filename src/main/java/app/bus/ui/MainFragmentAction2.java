package app.bus.ui;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.obdelix.app.R;
import com.obdelix.app.ui.MainFragment;

import base.BaseFragment;
import databinding.MainFragmentBinding;
import util.AppLog;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 ends the pull-to-refresh spinner. Any other mode opens the search screen.
 */
public final class MainFragmentAction2 implements Runnable {
    public final int mode;
    public final MainFragment fragment;

    public MainFragmentAction2(MainFragment mainFragment, int i) {
        this.mode = i;
        this.fragment = mainFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object binding;
        int i = this.mode;
        MainFragment fragment = this.fragment;
        switch (i) {
            case 0:
                BaseFragment baseFragment = (BaseFragment) fragment;
                Intrinsics.checkNotNullParameter(baseFragment, "this$0");
                // The binding is touched only while the fragment is added, because it may be gone
                // after the view is destroyed.
                if (baseFragment.isAdded()) {
                    binding = baseFragment.viewBinding;
                    Intrinsics.checkNotNull(binding);
                    ((MainFragmentBinding) binding).swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                return;
            default:
                MainFragment mainFragment = fragment;
                Intrinsics.checkNotNullParameter(mainFragment, "$this_run");
                AppLog.info("xml 버스넘 앱들 23");
                // This throws if the fragment has no NavController, for example when it is
                // detached.
                NavController v = FragmentKt.findNavController(mainFragment);
                int val = R.id.search_fragment;
                v.navigate(val, null);
                return;
        }
    }
}
