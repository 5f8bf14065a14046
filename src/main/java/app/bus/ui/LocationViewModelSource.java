package app.bus.ui;

import com.obdelix.app.ui.LocationFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Reads from the fragment's requireActivity(). Mode 0 returns the view model store, mode 1 the creation extras,
 * and any other mode the factory.
 */
public final class LocationViewModelSource extends Lambda implements Function0 {
    public final int mode;
    public final LocationFragment fragment;

    public LocationViewModelSource(LocationFragment locationFragment, int mode) {
        super(0);
        this.mode = mode;
        this.fragment = locationFragment;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
