package app.bus.ui;

import android.view.View;

import com.obdelix.app.ui.LocationFragment;

/**
 * Click handler where kind 0 calls n() on U6.l_2.v(fragment), and any other kind starts a location
 * search.
 */
public final class LocationClickListener implements View.OnClickListener {

    public final int kind;
    public final LocationFragment fragment;

    public LocationClickListener(LocationFragment locationFragment, int i) {
        this.kind = i;
        this.fragment = locationFragment;
    }

    @Override
    public final void onClick(View view) {

        switch (this.kind) {
            case 0:
                LocationFragment l1 = this.fragment;
                U6.l_2.v(l1).n();
                return;
            default:
                LocationFragment l2 = this.fragment;
                l2.performSearch();
                return;
        }
    }
}
