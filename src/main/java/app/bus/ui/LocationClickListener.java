package app.bus.ui;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.obdelix.app.ui.LocationFragment;

/**
 * Click handler where kind 0 pops the fragment's back stack, and any other kind starts a location
 * search.
 */
public final class LocationClickListener implements View.OnClickListener {

    public final int kind;
    public final LocationFragment fragment;

    public LocationClickListener(LocationFragment locationFragment, int kind) {
        this.kind = kind;
        this.fragment = locationFragment;
    }

    @Override
    public final void onClick(View view) {

        switch (this.kind) {
            case 0:
                NavHostFragment.findNavController(this.fragment).popBackStack();
                return;
            default:
                this.fragment.performSearch();
                return;
        }
    }
}
