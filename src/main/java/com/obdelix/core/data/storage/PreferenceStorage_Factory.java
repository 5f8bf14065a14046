package com.obdelix.core.data.storage;

import U4.c_2;

import V4.a_2;

import android.content.Context;

/**
 * Every get() builds a new PreferenceStorage, and nothing in this factory caches it.
 */
public final class PreferenceStorage_Factory implements c_2 {
  private final a_2 contextProvider;

  public PreferenceStorage_Factory(a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceStorage get() {
    // The provider's result is cast, so a value that is not a Context throws ClassCastException.
    return newInstance((Context) contextProvider.get());
  }

  public static PreferenceStorage_Factory create(a_2 contextProvider) {
    return new PreferenceStorage_Factory(contextProvider);
  }

  public static PreferenceStorage newInstance(Context context) {
    return new PreferenceStorage(context);
  }
}
