/*
 * A Dagger factory for PrefMainStorage. Each get pulls a PreferenceStorage from the stored
 * provider and passes it to newInstance, which constructs a new PrefMainStorage. The static create
 * and newInstance methods let callers use a provider or a plain instance.
 */
package com.obdelix.core.data.storage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefMainStorage_Factory implements Factory<PrefMainStorage> {
  private final Provider<PreferenceStorage> storageProvider;

  public PrefMainStorage_Factory(Provider<PreferenceStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public PrefMainStorage get() {
    return newInstance((PreferenceStorage) storageProvider.get());
  }

  public static PrefMainStorage_Factory create(Provider<PreferenceStorage> storageProvider) {
    return new PrefMainStorage_Factory(storageProvider);
  }

  public static PrefMainStorage newInstance(PreferenceStorage storage) {
    return new PrefMainStorage(storage);
  }
}
