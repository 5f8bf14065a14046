package app.bus.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.obdelix.app.ui.FavoriteListFragment;

/**
 * Supplies the store, creation extras or factory of the fragment's activity, picked by kind.
 */
public final class FavoriteListViewModelLambda extends Lambda implements Function0 {
    public final int kind;
    public final FavoriteListFragment fragment;

    public FavoriteListViewModelLambda(FavoriteListFragment favoriteListFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = favoriteListFragment;
    }

    // Supplies the activity-scoped store, creation extras and factory for the shared view model.
    @Override
    public final Object invoke() {
        // kind 0 gives the store, 1 the creation extras, and any other value the factory, so an
        // unknown kind never throws.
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
