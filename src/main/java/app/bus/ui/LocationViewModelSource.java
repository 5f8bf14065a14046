package app.bus.ui;

import com.obdelix.app.ui.LocationFragment;

/**
 * Reads from the fragment's Q(). Mode 0 returns the view model store, mode 1 the creation extras,
 * and any other mode the factory.
 */
public final class LocationViewModelSource extends j5.m_2 implements i5.a_2 {
    public final int mode;
    public final LocationFragment fragment;

    public LocationViewModelSource(LocationFragment locationFragment, int i) {
        super(0);
        this.mode = i;
        this.fragment = locationFragment;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return this.fragment.Q().getViewModelStore();
            case 1:
                return this.fragment.Q().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.Q().getDefaultViewModelProviderFactory();
        }
    }
}
