package com.obdelix.core.data.storage;

import U4.c_2;

import V4.a_2;

/**
 * Every get() builds a new PrefSettingStorage, and nothing in this factory caches it.
 */
public final class PrefSettingStorage_Factory implements c_2 {
  private final a_2 storageProvider;

  public PrefSettingStorage_Factory(a_2 storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public PrefSettingStorage get() {
    // The provider's result is cast, so a value that is not a PreferenceStorage throws
    // ClassCastException.
    return newInstance((PreferenceStorage) storageProvider.get());
  }

  public static PrefSettingStorage_Factory create(a_2 storageProvider) {
    return new PrefSettingStorage_Factory(storageProvider);
  }

  public static PrefSettingStorage newInstance(PreferenceStorage storage) {
    return new PrefSettingStorage(storage);
  }
}
