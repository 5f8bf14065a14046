package app.bus.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.obdelix.app.ui.SettingFragment;
import com.obdelix.core.data.storage.PrefSettingStorage;

import base.BaseFragment;
import di.FragmentComponentImpl;

/**
 * Hilt base for SettingFragment only. injectOnce casts this to SettingFragment and the component
 * to AppMarkerInterface, so any other subclass fails at attach.
 */
public abstract class HiltSettingFragmentBase<B extends P0.a_2> extends BaseFragment<B> implements T4.b_2 {

    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;

    public dagger.hilt.android.internal.managers.h componentContext;
    public final Object lock = new Object();

    public boolean contextAttached;
    public boolean injected = false;

    @Override
    public final LayoutInflater F(Bundle bundle) {
        LayoutInflater inflater = super.F(bundle);
        return inflater.cloneInContext(new dagger.hilt.android.internal.managers.h(inflater, this));
    }

    public final void ensureComponentContext() {
        // Created once. Later calls keep the first wrapper and the first contextAttached value.
        if (componentContext == null) {
            componentContext = new dagger.hilt.android.internal.managers.h(super.k(), this);
            contextAttached = G2.b_2.l(super.k());
        }
    }

    // Field injection from the Hilt component, done only once.
    public final void injectOnce() {
        if (!injected) {
            // Set before injecting, so an exception in the casts below is not retried on a later
            // attach.
            injected = true;
            AppMarkerInterface appMarkerInterface = (AppMarkerInterface) c();
            SettingFragment settingFragment = (SettingFragment) this;

            settingFragment.prefSettingStorage = (PrefSettingStorage) ((FragmentComponentImpl) appMarkerInterface).singletonComponent.prefSettingStorageProvider.get();
        }
    }

    @Override
    public final Object c() {
        // Double-checked creation: the volatile field plus the lock give one component manager per
        // fragment.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }
        return componentManager.c();
    }

    @Override
    public final androidx.lifecycle.Y_2 getDefaultViewModelProviderFactory() {
        return a.a_2.n(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context k() {
        // Before attach, with no wrapper flagged as attached, return null instead of wrapping a
        // null context.
        if (super.k() == null && !contextAttached) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final void y(Activity activity) {
        f0 = true;
        dagger.hilt.android.internal.managers.h context = componentContext;
        // Passes on the first attach, while no wrapper exists yet.
        q5.E.d(context == null || dagger.hilt.android.internal.managers.f_2.b(context) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        injectOnce();
    }

    @Override
    public final void z(androidx.fragment.app.A_2 context) {
        // Either attach path may run first. The injected flag keeps the other from injecting
        // twice.
        super.z(context);
        ensureComponentContext();
        injectOnce();
    }
}
