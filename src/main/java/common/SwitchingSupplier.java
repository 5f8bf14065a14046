/*
 * ApplicationComponentManager calls get to obtain the component, and get builds it from the held
 * application through ApplicationContextModule.
 */
package common;

import android.app.Application;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import di.SingletonComponentImpl;

/**
 * Supplies the application's singleton component to its ApplicationComponentManager. Kind 9 is
 * the application's supplier, the only kind the app creates.
 */
public final class SwitchingSupplier implements ComponentSupplier {
    public final int kind;
    public final Application application;

    public SwitchingSupplier(int kind, Application application) {
        this.kind = kind;
        this.application = application;
    }

    @Override
    public Object get() {
        // Every call creates a new component; nothing is cached here.
        return new SingletonComponentImpl(new ApplicationContextModule(application));
    }
}
