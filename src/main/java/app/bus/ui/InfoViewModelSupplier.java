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

    public InfoViewModelSupplier(InfoFragment infoFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = infoFragment;
    }

    public final int kind;

    @Override
    public final Object invoke() {

        switch (this.kind) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                InfoFragment f1 = this.fragment;
                return f1.requireActivity().getDefaultViewModelCreationExtras();
            default:
                InfoFragment f2 = this.fragment;
                return f2.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
