/*
 * Gives MainFragment its Hilt wiring. On either onAttach overload the fragment wraps its host
 * context in a FragmentContextWrapper, then fills PrefMainStorage and PrefSettingStorage from the
 * singleton component reached through a lazily built FragmentComponentManager. getContext and
 * onGetLayoutInflater hand out that wrapper, so callers and inflated views see the component
 * context, and the default view-model factory is routed through Hilt's fragment factory. The
 * wrapper is always built before injection runs, because injection asks for the component.
 */
package app.bus.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.obdelix.app.ui.MainFragment;
import com.obdelix.core.data.storage.PrefMainStorage;
import com.obdelix.core.data.storage.PrefSettingStorage;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import base.BaseFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import di.FragmentComponentImpl;
import di.SingletonComponentImpl;

public abstract class HiltFragmentBase<B extends ViewBinding> extends BaseFragment<B> implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public FragmentContextWrapper componentContext;
    public final Object lock = new Object();

    /**
     * Copied from the get-context flag; when true, getContext keeps returning the cached wrapper
     * even after the base context becomes null.
     */
    public boolean contextAttached;
    public boolean injected = false;

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureComponentContext() {
        if (componentContext == null) {
            // Built once from the host context; later calls keep this first wrapper.
            componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Field injection from the Hilt component, done only once.
    public final void injectOnce() {
        if (!injected) {
            // Raised before the lookups, so a second attach skips injection entirely.
            injected = true;
            // Only a MainFragment whose component is a FragmentComponentImpl gets past these
            // casts; anything else throws during attach.
            MainFragmentInjector injector = (MainFragmentInjector) generatedComponent();
            MainFragment fragment = (MainFragment) this;

            SingletonComponentImpl singletonComponent = ((FragmentComponentImpl) injector).singletonComponent;
            fragment.prefMainStorage = (PrefMainStorage) singletonComponent.prefMainStorageProvider.get();
            fragment.prefSettingStorage = (PrefSettingStorage) singletonComponent.prefSettingStorageProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Before attach the base context is null, so callers get null rather than a wrapper built
        // on nothing.
        if (super.getContext() == null && !contextAttached) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper context = componentContext;
        // Passes on the first attach, when no wrapper exists yet; a later attach to an activity
        // other than the wrapper's fails with this message.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        injectOnce();
    }
}
