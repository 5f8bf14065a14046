/*
 * A Dagger factory for PreferenceStorage. Each get asks the stored provider for an Android Context
 * and passes it to newInstance, which constructs a new PreferenceStorage. This is the storage that
 * the other preference factories receive through their providers.
 */
package com.obdelix.core.data.storage;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

public final class PreferenceStorage_Factory implements Factory<PreferenceStorage> {
  private final Provider<Context> contextProvider;

  public PreferenceStorage_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceStorage get() {
    return newInstance((Context) contextProvider.get());
  }

  public static PreferenceStorage_Factory create(Provider<Context> contextProvider) {
    return new PreferenceStorage_Factory(contextProvider);
  }

  public static PreferenceStorage newInstance(Context context) {
    return new PreferenceStorage(context);
  }
}
