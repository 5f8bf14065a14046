/*
 * Kind 0 gives the ViewModelStore, 1 the default CreationExtras, and any other value the default
 * factory. Each call asks requireActivity() again, which throws IllegalStateException if the
 * fragment has no activity.
 */
package app.bus.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.obdelix.app.ui.SettingFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the host activity's ViewModel store, creation extras or factory, chosen by kind.
public final class SettingViewModelAccessor extends Lambda implements Function0 {
    /**
     * Fixed at construction, so one instance always returns the same kind of object.
     */
    public final int kind;
    public final SettingFragment fragment;

    public SettingViewModelAccessor(SettingFragment settingFragment, int kind) {
        // The 0 is the arity of Function0.
        super(0);
        this.kind = kind;
        this.fragment = settingFragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                return store;
            }
            case 1: {
                CreationExtras extras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                return extras;
            }
            default: {
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                return factory;
            }
        }
    }
}
