/*
 * Hooks MainActivity into the dependency graph. The constructor's context listener fires during
 * super.onCreate, so inject fills MainActivity's fields before the rest of onCreate runs, using
 * the component that componentManager creates on first use. onCreate then fetches the component's
 * saved-state holder, and onDestroy clears it.
 */
package com.obdelix.ichbus;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import di.ActivityComponentImpl;

/**
 * The superclass Hilt generates for @AndroidEntryPoint MainActivity, written by hand (the build
 * runs no annotation processor): it injects the activity once its context is available, keeps
 * the activity component, and gives its view models Hilt's factory.
 */
public abstract class Hilt_MainActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * volatile so that a thread which sees it non-null also sees a fully built manager; the
     * double-checked lock relies on this.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject so that injection happens once per activity instance.
     */
    private boolean injected = false;

    public Hilt_MainActivity() {
        super();
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
        // Extras are set only on an invalid holder; a valid holder keeps what it already has.
        if (savedStateHandleHolder.isInvalid()) {
            savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the activity is destroyed before onCreate assigned it.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // The first check skips locking once the manager exists; the second, made under the lock,
        // stops two threads from each building one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a call made while injection is running does
            // nothing.
            injected = true;
            ((ActivityComponentImpl) generatedComponent()).injectMainActivity((MainActivity) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is given the activity's default factory to delegate to.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
