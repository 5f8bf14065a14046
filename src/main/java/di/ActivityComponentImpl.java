/*
 * Links one activity to the singleton component. injectMainActivity copies two storages from the
 * singleton providers into MainActivity's fields. The view-model path gives Hilt the key set and a
 * ViewModelComponentImpl builder over the same singleton component. Each fragment component built
 * here wraps that singleton component as well. Every object handed out therefore comes from
 * singleton scope.
 */
package di;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.viewmodel.BusListViewModel;
import app.viewmodel.FavoriteViewModel;

import com.obdelix.ichbus.MainActivity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** An activity's component: injects MainActivity and builds the components of its fragments. */
public final class ActivityComponentImpl implements ActivityComponent, GeneratedComponent,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, DefaultViewModelFactories.ActivityEntryPoint {
    public final SingletonComponentImpl singletonComponent;
    public final Activity activity;

    public ActivityComponentImpl(SingletonComponentImpl singletonComponent, Activity activity) {
        this.singletonComponent = singletonComponent;
        this.activity = activity;
    }

    /**
     * Both providers are DoubleCheck-wrapped in SingletonComponentImpl, so every activity receives
     * the same two storage instances.
     */
    public void injectMainActivity(MainActivity mainActivity) {
        mainActivity.prefMainStorage = singletonComponent.prefMainStorageProvider.get();
        mainActivity.prefSetting = singletonComponent.prefSettingStorageProvider.get();
    }

    /** The view models that the component builds; the others come from the default factory. */
    public static Set<String> viewModelKeys() {
        // Builds a new set on each call. The keys are fully qualified class names and must equal
        // the keys of ViewModelComponentImpl's map exactly, or a model is not routed there.
        return new HashSet<>(Arrays.asList(BusListViewModel.class.getName(), FavoriteViewModel.class.getName()));
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(),
                new ViewModelComponentImpl.Builder(singletonComponent));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // The fragment passed to fragment(...) is not kept, so build gives the same kind of
        // component for any fragment, wired only to the singleton component.
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                return this;
            }

            @Override
            public FragmentComponent build() {
                return new FragmentComponentImpl(singletonComponent);
            }
        };
    }
}
