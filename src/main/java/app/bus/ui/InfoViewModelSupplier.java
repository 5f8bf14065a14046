package app.bus.ui;

import com.obdelix.app.ui.InfoFragment;

/**
 * Supplies view-model pieces taken from Q(). kind selects the store (0), the creation extras (1)
 * or, for any other value, the provider factory.
 */
public final class InfoViewModelSupplier extends j5.m_2 implements i5.a_2 {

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
                return this.fragment.Q().getViewModelStore();
            case 1:
                InfoFragment f1 = this.fragment;
                return f1.Q().getDefaultViewModelCreationExtras();
            default:
                InfoFragment f2 = this.fragment;
                return f2.Q().getDefaultViewModelProviderFactory();
        }
    }
}
