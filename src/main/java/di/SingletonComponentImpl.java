/*
 * Builds the whole object graph once, in its constructor, from the application context module, and
 * then only hands out providers. Each storage and the repository is wrapped in DoubleCheck: the
 * first get() creates the object, and every later call returns that same instance. The context
 * provider alone is left unwrapped. The retained builder creates an ActivityRetainedComponentImpl
 * over this instance, and from it the activity, fragment and view-model components are reached,
 * all sharing these providers.
 */
package di;

import dagger.hilt.android.flags.FragmentGetContextFix;
import java.util.Collections;
import java.util.Set;
import android.content.Context;

import com.obdelix.core.data.storage.PrefFavoriteStorage;
import com.obdelix.core.data.storage.PrefFavoriteStorage_Factory;
import com.obdelix.core.data.storage.PrefMainStorage;
import com.obdelix.core.data.storage.PrefMainStorage_Factory;
import com.obdelix.core.data.storage.PrefSettingStorage;
import com.obdelix.core.data.storage.PrefSettingStorage_Factory;
import com.obdelix.core.data.storage.PreferenceStorage;
import com.obdelix.core.data.storage.PreferenceStorage_Factory;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import repository.FavoriteRepository;
import resource.AppResourceManager;

/**
 * The application's singleton component, written out in the shape Dagger generates for Hilt (the
 * build runs no annotation processor). It holds one instance of each storage and of the
 * favourites repository.
 */
public final class SingletonComponentImpl implements GeneratedComponent, AppComponent, ApplicationInjector,
        AppResourceManager, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    public final Provider<Context> contextProvider;
    public final Provider<PreferenceStorage> preferenceStorageProvider;
    public final Provider<PrefMainStorage> prefMainStorageProvider;
    public final Provider<PrefSettingStorage> prefSettingStorageProvider;
    public final Provider<PrefFavoriteStorage> prefFavoriteStorageProvider;
    public final Provider<FavoriteRepository> favoriteRepositoryProvider;

    public SingletonComponentImpl(ApplicationContextModule applicationContextModule) {
        contextProvider = ApplicationContextModule_ProvideContextFactory.create(applicationContextModule);
        // Order matters: each provider is built from ones assigned above it.
        // preferenceStorageProvider must exist before the three storages that take it, and
        // prefFavoriteStorageProvider must exist before the repository.
        preferenceStorageProvider = DoubleCheck.provider(PreferenceStorage_Factory.create(contextProvider));
        prefMainStorageProvider = DoubleCheck.provider(PrefMainStorage_Factory.create(preferenceStorageProvider));
        prefSettingStorageProvider = DoubleCheck.provider(PrefSettingStorage_Factory.create(preferenceStorageProvider));
        prefFavoriteStorageProvider = DoubleCheck.provider(PrefFavoriteStorage_Factory.create(preferenceStorageProvider));
        // The lambda reads prefFavoriteStorageProvider when get() first runs, not during
        // construction. The cast gives the lambda its Provider type for DoubleCheck.provider. All
        // three Pref storages share one PreferenceStorage instance.
        favoriteRepositoryProvider = DoubleCheck.provider((Provider<FavoriteRepository>) () -> new FavoriteRepository(prefFavoriteStorageProvider.get()));
    }

    @Override
    public Provider<FavoriteRepository> getFavoriteRepositoryProvider() {
        // Returns the same provider object each time, so every caller's get() yields the one
        // repository.
        return favoriteRepositoryProvider;
    }

    @Override
    public PrefSettingStorage getPrefSettingStorage() {
        // Calls get() on each access, but DoubleCheck returns the same settings storage every
        // time.
        return prefSettingStorageProvider.get();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Captured under a local name so the anonymous builder's build() can pass this component
        // on.
        SingletonComponentImpl singleton = this;
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                return new ActivityRetainedComponentImpl(singleton);
            }
        };
    }

    /** No module turns the fragment getContext() fix off, so the set is empty. */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return Collections.emptySet();
    }
}
