/*
 * A Dagger factory for PrefSettingStorage. Each get asks the stored provider for a
 * PreferenceStorage and hands it to newInstance, which constructs a new PrefSettingStorage. The
 * static create and newInstance methods cover building from a provider or from an instance.
 */
package com.obdelix.core.data.storage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrefSettingStorage_Factory implements Factory<PrefSettingStorage> {
  private final Provider<PreferenceStorage> storageProvider;

  public PrefSettingStorage_Factory(Provider<PreferenceStorage> storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public PrefSettingStorage get() {
    return newInstance((PreferenceStorage) storageProvider.get());
  }

  public static PrefSettingStorage_Factory create(Provider<PreferenceStorage> storageProvider) {
    return new PrefSettingStorage_Factory(storageProvider);
  }

  public static PrefSettingStorage newInstance(PreferenceStorage storage) {
    return new PrefSettingStorage(storage);
  }
}
