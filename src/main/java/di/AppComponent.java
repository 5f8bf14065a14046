/*
 * SingletonComponentImpl implements it by returning its one DoubleCheck-wrapped repository
 * provider.
 */
package di;

import javax.inject.Provider;

import repository.FavoriteRepository;

/** What IchApplication reads from its component. */
public interface AppComponent {
    Provider<FavoriteRepository> getFavoriteRepositoryProvider();
}
