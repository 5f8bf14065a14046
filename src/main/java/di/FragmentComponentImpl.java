/*
 * Carries only the singleton component, and fragments pull their objects straight from its
 * providers. Its view-model factory is built the same way as ActivityComponentImpl's, from the
 * same key set and a fresh ViewModelComponentImpl builder. Fragments and activities therefore
 * resolve the same models the same way.
 */
package di;

import app.bus.ui.SettingFragmentInjector;
import app.bus.ui.MainFragmentInjector;
import app.bus.ui.StationBusDialogFragmentInjector;
import app.bus.ui.MiseFragmentInjector;
import app.bus.ui.MiseSVFragmentInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * A fragment's component. The Hilt fragment bases cast it to their injector type and read the
 * singleton component's providers.
 */
public final class FragmentComponentImpl implements FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint, MainFragmentInjector, StationBusDialogFragmentInjector, SettingFragmentInjector,
        MiseFragmentInjector, MiseSVFragmentInjector {
    public final SingletonComponentImpl singletonComponent;

    public FragmentComponentImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Reuses ActivityComponentImpl's static key set, so the two factories always agree on
        // which models come from ViewModelComponentImpl.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ActivityComponentImpl.viewModelKeys(),
                new ViewModelComponentImpl.Builder(singletonComponent));
    }
}
