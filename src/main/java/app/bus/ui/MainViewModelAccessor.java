/*
 * Kinds 0 and 3 give the ViewModelStore, 1 and 4 the default CreationExtras, and 2 and every other
 * value the default factory. Each branch calls requireActivity(), which throws
 * IllegalStateException when the fragment is not attached to an activity.
 */
package app.bus.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.obdelix.app.ui.MainFragment;

// Supplies the host activity's ViewModel store, creation extras or factory, chosen by kind.
public final class MainViewModelAccessor extends Lambda implements Function0 {
    /**
     * Fixed at construction, so one instance always returns the same kind of object.
     */
    public final int kind;
    public final MainFragment fragment;

    public MainViewModelAccessor(MainFragment mainFragment, int kind) {
        // The 0 is the arity of Function0.
        super(0);
        this.kind = kind;
        this.fragment = mainFragment;
    }


    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // requireActivity() is asked again on each call. Nothing is cached between calls.
                ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                return store;
            }
            case 1: {
                CreationExtras extras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                return extras;
            }
            case 2: {
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                return factory;
            }
            case 3: {
                // Same result as kind 0.
                ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                return store;
            }
            case 4: {
                CreationExtras extras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                return extras;
            }
            default: {
                // Catches 5 and any other value, negatives included.
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                return factory;
            }
        }
    }
}
