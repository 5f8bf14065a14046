package app.bus.ui;

import com.obdelix.app.ui.InfoFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies view-model pieces taken from requireActivity(). kind selects the store (0), the creation extras (1)
 * or, for any other value, the provider factory.
 */
public final class InfoViewModelSupplier extends Lambda implements Function0 {

    public final InfoFragment fragment;

    public InfoViewModelSupplier(InfoFragment infoFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = infoFragment;
    }

    public final int kind;

    @Override
    public final Object invoke() {

        switch (this.kind) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
