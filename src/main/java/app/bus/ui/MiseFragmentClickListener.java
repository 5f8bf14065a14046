/*
 * Handles clicks on the weather screen, told apart by action: 0 pops the back stack, 1 and 2 both
 * open the area picker, and any other value checks location permission before loading.
 */
package app.bus.ui;

import androidx.navigation.fragment.NavHostFragment;

import android.view.View;

import com.obdelix.app.R;
import permission.PermissionStatus;
import com.obdelix.app.ui.MiseFragment;
import permission.LocationPermission;

public final class MiseFragmentClickListener implements View.OnClickListener {
    public final int action;
    public final MiseFragment fragment;

    public MiseFragmentClickListener(MiseFragment miseFragment, int action) {
        this.action = action;
        this.fragment = miseFragment;
    }

    @Override
    public final void onClick(View view) {
        MiseFragment miseFragment = this.fragment;
        switch (action) {
            case 0:
                NavHostFragment.findNavController(miseFragment).popBackStack();
                return;
            case 1:
                miseFragment.showAreaPicker();
                return;
            case 2:
                miseFragment.showAreaPicker();
                return;
            default:
                // Loading starts right away only when the check returns GRANTED; any other status
                // ends the click here.
                if (LocationPermission.check(miseFragment.requireContext(), miseFragment.requireActivity(), R.string.request_gps_permission, new MiseFragmentHolder(miseFragment)) == PermissionStatus.GRANTED) {
                    miseFragment.requestLocationAndLoad();
                }
                return;
        }
    }
}
