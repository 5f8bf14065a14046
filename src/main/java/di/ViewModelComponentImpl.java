/*
 * Hilt asks the builder for a component for each view model, then reads the class-name map and
 * calls the matching provider. Each map entry is a lambda, so a model is constructed only when its
 * provider is invoked. Each invocation makes a new model, while the context, storage and
 * repository it receives are the singleton instances. The builder accepts a SavedStateHandle and a
 * lifecycle and drops both, so no model here receives either.
 */
package di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.viewmodel.BusListViewModel;
import app.viewmodel.FavoriteViewModel;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

/** Builds the view models whose constructors take the singleton component's objects. */
public final class ViewModelComponentImpl implements ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    public final SingletonComponentImpl singletonComponent;

    public ViewModelComponentImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // Builds a fresh map on every call. Its keys must equal
        // ActivityComponentImpl.viewModelKeys, or the factory does not send that class here.
        Map<String, Provider<ViewModel>> map = new HashMap<>();
        map.put(BusListViewModel.class.getName(), () -> new BusListViewModel(singletonComponent.contextProvider.get(),
                singletonComponent.prefSettingStorageProvider.get()));
        map.put(FavoriteViewModel.class.getName(), () -> new FavoriteViewModel(singletonComponent.favoriteRepositoryProvider.get()));
        return map;
    }

    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
        // No view model here uses assisted injection, so this map is always empty.
        return Collections.emptyMap();
    }

    public static final class Builder implements ViewModelComponentBuilder {
        private final SingletonComponentImpl singletonComponent;

        public Builder(SingletonComponentImpl singletonComponent) {
            this.singletonComponent = singletonComponent;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            return this;
        }

        @Override
        public ViewModelComponent build() {
            return new ViewModelComponentImpl(singletonComponent);
        }
    }
}
