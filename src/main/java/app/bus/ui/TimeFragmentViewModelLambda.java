package app.bus.ui;

import com.obdelix.app.ui.TimeFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TimeFragmentViewModelLambda<T> extends Lambda<T> implements Function0<T> {
    public final int kind;
    public final TimeFragment fragment;

    public TimeFragmentViewModelLambda(TimeFragment timeFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = timeFragment;
    }

    // T is what the ViewModelLazy slot it fills expects.
    // Supplies the activity-scoped store, creation extras and factory for the shared view model.
    @Override
    public final T invoke() {
        // kind 0 gives the store, 1 the creation extras, and any other value the factory, so an
        // unknown kind never throws.
        switch (this.kind) {
            case 0:
                return (T) this.fragment.requireActivity().getViewModelStore();
            case 1:
                return (T) this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return (T) this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
