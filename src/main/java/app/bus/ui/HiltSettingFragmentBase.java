/*
 * Gives SettingFragment its Hilt wiring. Either onAttach overload first wraps the host context in
 * a FragmentContextWrapper and then fills prefSettingStorage from the singleton component, reached
 * through a FragmentComponentManager that is created lazily under a lock. getContext and
 * onGetLayoutInflater return the wrapper, so callers and inflated views see the component context,
 * and the default view-model factory is routed through Hilt's fragment factory. The wrapper is
 * built ahead of injection because injection asks for the component.
 */
package app.bus.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.obdelix.app.ui.SettingFragment;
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

/**
 * Hilt base for SettingFragment only. injectOnce casts this to SettingFragment and the component
 * to SettingFragmentInjector, so any other subclass fails at attach.
 */
public abstract class HiltSettingFragmentBase<B extends ViewBinding> extends BaseFragment<B> implements GeneratedComponentManager<Object> {

    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    public FragmentContextWrapper componentContext;
    public final Object lock = new Object();

    /**
     * Holds the get-context flag result; when true, getContext keeps returning the cached wrapper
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
            // Built from the host context on the first call only; every later call keeps this
            // wrapper.
            componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Field injection from the Hilt component, done only once.
    public final void injectOnce() {
        if (!injected) {
            // Set before the lookups, so no later attach injects a second time.
            injected = true;
            SettingFragmentInjector injector = (SettingFragmentInjector) generatedComponent();
            SettingFragment settingFragment = (SettingFragment) this;

            // Reads the setting storage from the singleton component's provider, so the instance
            // comes from whatever scope that provider keeps.
            settingFragment.prefSettingStorage = (PrefSettingStorage) ((FragmentComponentImpl) injector).singletonComponent.prefSettingStorageProvider.get();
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
        // Before attach the base context is null, so null is returned instead of a wrapper around
        // nothing.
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
        // The first attach passes because no wrapper exists; a later attach to an activity other
        // than the wrapper's fails with this message.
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
