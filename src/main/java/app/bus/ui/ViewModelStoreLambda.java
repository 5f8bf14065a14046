package app.bus.ui;

public final class ViewModelStoreLambda extends j5.m_2 implements i5.a_2 {
    public final int kind;
    public final Object ownerLazy;

    public ViewModelStoreLambda(W4.e_2 lazyOwner, int kind) {
        super(0);
        this.kind = kind;
        this.ownerLazy = lazyOwner;
    }

    // Resolves the lazily created owner and hands out its store or its creation extras.
    @Override
    public final Object invoke() {
        androidx.lifecycle.j_2 factoryOwner;
        // Kinds 0 and 2 return the store. Kind 1 and any other value return creation extras.
        switch (this.kind) {
            case 0:
                // The owner must be a store owner here, or the cast throws.
                return ((androidx.lifecycle.c0_2) ((W4.e_2) this.ownerLazy).getValue()).getViewModelStore();
            case 1:
                W4.e_2 lazyOwner = (W4.e_2) this.ownerLazy;
                Object value = lazyOwner.getValue();
                // An owner that is not a j_2 falls back to j0.a_2.b instead of null, so callers
                // always get extras.
                androidx.lifecycle.j_2 factoryOwner2 = value instanceof androidx.lifecycle.j_2 ? (androidx.lifecycle.j_2) value : null;
                return factoryOwner2 != null ? factoryOwner2.getDefaultViewModelCreationExtras() : j0.a_2.b;
            case 2:
                return ((androidx.lifecycle.c0_2) ((W4.e_2) this.ownerLazy).getValue()).getViewModelStore();
            default:
                W4.e_2 lazyOwner2 = (W4.e_2) this.ownerLazy;
                Object value2 = lazyOwner2.getValue();
                if (value2 instanceof androidx.lifecycle.j_2) {
                    factoryOwner = (androidx.lifecycle.j_2) value2;
                } else {
                    factoryOwner = null;
                }
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : j0.a_2.b;
        }
    }
}
