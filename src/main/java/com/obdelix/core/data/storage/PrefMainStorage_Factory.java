package com.obdelix.core.data.storage;

import U4.c_2;

import V4.a_2;

/**
 * Every get() builds a new PrefMainStorage, and nothing in this factory caches it.
 */
public final class PrefMainStorage_Factory implements c_2 {
  private final a_2 storageProvider;

  public PrefMainStorage_Factory(a_2 storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public PrefMainStorage get() {
    // The provider's result is cast, so a value that is not a PreferenceStorage throws
    // ClassCastException.
    return newInstance((PreferenceStorage) storageProvider.get());
  }

  public static PrefMainStorage_Factory create(a_2 storageProvider) {
    return new PrefMainStorage_Factory(storageProvider);
  }

  public static PrefMainStorage newInstance(PreferenceStorage storage) {
    return new PrefMainStorage(storage);
  }
}
