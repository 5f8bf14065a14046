package app.bus.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.obdelix.app.ui.SearchDialogFragment;

// Supplies the host activity's ViewModel store, creation extras or factory, chosen by kind.
public final class FragmentStoreAccessor extends Lambda implements Function0
{
    public final int kind;
    public final SearchDialogFragment fragment;

    public FragmentStoreAccessor(SearchDialogFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke()
    {
        // Kind 0 gives the store and 1 the creation extras. Any other value, negative ones
        // included, gives the factory.
        switch (kind) {
            // fragment.requireActivity() is asked again on every call. Nothing is cached between calls.
            case 0:ViewModelStore store = fragment.requireActivity().getViewModelStore();
                return store;
            case 1:CreationExtras extras = fragment.requireActivity().getDefaultViewModelCreationExtras();
                return extras;
            default:ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                return factory;
        }
    }
}
