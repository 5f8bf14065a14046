/*
 * Pops the back stack of the given fragment's NavHostFragment on every click, whatever the kind.
 */
package navigation;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

/** Click on a toolbar's navigation icon; kind 3 (the route map) goes back to the previous screen. */
public final class NavigationClickListener implements View.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public NavigationClickListener(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // popBackStack returns false when there is nothing to pop. The result is not checked, so
        // such a click simply does nothing.
        NavHostFragment.findNavController(fragment).popBackStack();
    }
}
