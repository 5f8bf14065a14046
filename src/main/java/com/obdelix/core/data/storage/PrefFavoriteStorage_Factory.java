/*
 * A Dagger factory that builds a PrefFavoriteStorage around the PreferenceStorage its provider
 * supplies. get builds a new instance on each call, create wraps a provider, and newInstance
 * builds directly from an instance that is already at hand.
 */
package com.obdelix.core.data.storage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefFavoriteStorage_Factory implements Factory<PrefFavoriteStorage> {
  private final Provider<PreferenceStorage> storageProvider;

  public PrefFavoriteStorage_Factory(Provider<PreferenceStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public PrefFavoriteStorage get() {
    // The provider is asked again on each call, so whether the storage is shared depends on how
    // that provider is scoped.
    return newInstance((PreferenceStorage) storageProvider.get());
  }

  public static PrefFavoriteStorage_Factory create(Provider<PreferenceStorage> storageProvider) {
    return new PrefFavoriteStorage_Factory(storageProvider);
  }

  public static PrefFavoriteStorage newInstance(PreferenceStorage storage) {
    return new PrefFavoriteStorage(storage);
  }
}
