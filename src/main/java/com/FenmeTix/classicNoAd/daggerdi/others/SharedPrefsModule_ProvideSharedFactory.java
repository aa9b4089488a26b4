/*
 * Gives Dagger the SharedPreferences from SharedPrefsModule.provideShared, asking the module anew
 * on every get.
 */
package com.FenmeTix.classicNoAd.daggerdi.others;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPrefsModule_ProvideSharedFactory implements Factory<SharedPreferences> {
  private final SharedPrefsModule module;

  public SharedPrefsModule_ProvideSharedFactory(SharedPrefsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    // A null from provideShared throws NullPointerException with the message below rather than
    // reaching the injected field.
    return Preconditions.checkNotNull(
        module.provideShared(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(SharedPrefsModule module) {
    return new SharedPrefsModule_ProvideSharedFactory(module);
  }
}
