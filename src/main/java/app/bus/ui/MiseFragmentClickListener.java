package app.bus.ui;

import android.view.View;

import com.obdelix.app.R;
import com.obdelix.app.permission.PermissionStatus;
import com.obdelix.app.ui.MiseFragment;
import com.google.android.gms.internal.measurement.W1_2;

/**
 * Action 0, 1, 2 and any other value each pick a step on MiseFragment; 1 and 2 both call
 * handleOptionClick.
 */
public final class MiseFragmentClickListener implements View.OnClickListener {
    public final int action;
    public final MiseFragment fragment;

    public MiseFragmentClickListener(MiseFragment miseFragment, int action) {
        this.action = action;
        this.fragment = miseFragment;
    }

    @Override
    public final void onClick(View view) {
        MiseFragment miseFragment;
        switch (action) {
            case 0:
                miseFragment = this.fragment;
                U6.l_2.v(miseFragment).n();
                return;
            case 1:
                miseFragment = this.fragment;
                miseFragment.handleOptionClick();
                return;
            case 2:
                miseFragment = this.fragment;
                miseFragment.handleOptionClick();
                return;
            default:
                miseFragment = this.fragment;
                // Only a GRANTED result calls onPermissionGranted here; any other status ends the
                // click with nothing more done in this method.
                if (W1_2.t(miseFragment.R(), miseFragment.Q(), R.string.request_gps_permission, new MiseFragmentHolder(miseFragment)) == PermissionStatus.GRANTED) {
                    miseFragment.onPermissionGranted();
                }
                return;
        }
    }
}
