package app.bus.ui;

import com.obdelix.app.ui.TimeFragment;

public final class TimeFragmentViewModelLambda extends j5.m_2 implements i5.a_2 {
    public final int kind;
    public final TimeFragment fragment;

    public TimeFragmentViewModelLambda(TimeFragment timeFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = timeFragment;
    }

    // Supplies the activity-scoped store, creation extras and factory for the shared view model.
    @Override
    public final Object invoke() {
        // kind 0 gives the store, 1 the creation extras, and any other value the factory, so an
        // unknown kind never throws.
        switch (this.kind) {
            case 0:
                return this.fragment.Q().getViewModelStore();
            case 1:
                return this.fragment.Q().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.Q().getDefaultViewModelProviderFactory();
        }
    }
}
