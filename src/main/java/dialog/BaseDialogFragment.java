/*
 * onAttach can run more than once for the same instance when it is attached again; the injected
 * flag makes the lookup and the field assignment happen only on the first attach. The cast to
 * SearchDialogFragment means any other subclass throws ClassCastException on its first attach.
 */
package dialog;

import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.obdelix.app.ui.SearchDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import di.FragmentComponentImpl;

/**
 * The Hilt side of @AndroidEntryPoint SearchDialogFragment, written by hand (no annotation
 * processor runs): it injects the settings storage once attached and gives the dialog's view
 * models Hilt's factory.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!injected) {
            injected = true;
            // The fragment component comes from the hosting activity's component builder, which is
            // why it is cast to FragmentComponentImpl to reach the singleton component.
            FragmentComponentImpl component = (FragmentComponentImpl) new FragmentComponentManager(this).generatedComponent();
            ((SearchDialogFragment) this).prefStorage = component.singletonComponent.prefSettingStorageProvider.get();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory, so models in viewModelKeys come from Hilt and all others fall
        // through to it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
