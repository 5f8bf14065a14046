/*
 * Forwards a checked index to a fragment according to kind, casting the fragment to InfoFragment
 * for kind 19.
 */
package selection;

import androidx.fragment.app.Fragment;

import callback.RadioGroupListener;
import com.obdelix.app.ui.InfoFragment;

/**
 * What a screen does when an item of its GDRadioGroup is checked; kind tells the screens apart.
 * Kind 19: the route map's direction picker draws the route again for the checked direction.
 */
public final class RadioSelectListener implements RadioGroupListener {
    public final int kind;
    public final Fragment fragment;

    public RadioSelectListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onItemChecked(int index) {
        // Kinds other than 19 match no case, so the check is ignored.
        switch (kind) {
            case 19:
                ((InfoFragment) fragment).drawRoute(index);
                break;
        }
    }
}
