package com.obdelix.core.data.storage;

import U4.c_2;

import V4.a_2;

/**
 * Every get() builds a new PrefFavoriteStorage, and nothing in this factory caches it.
 */
public final class PrefFavoriteStorage_Factory implements c_2 {
  private final a_2 storageProvider;

  public PrefFavoriteStorage_Factory(a_2 storageProvider) {
    this.storageProvider = storageProvider;
  }

  @Override
  public PrefFavoriteStorage get() {
    // The provider's result is cast, so a value that is not a PreferenceStorage throws
    // ClassCastException.
    return newInstance((PreferenceStorage) storageProvider.get());
  }

  public static PrefFavoriteStorage_Factory create(a_2 storageProvider) {
    return new PrefFavoriteStorage_Factory(storageProvider);
  }

  public static PrefFavoriteStorage newInstance(PreferenceStorage storage) {
    return new PrefFavoriteStorage(storage);
  }
}
