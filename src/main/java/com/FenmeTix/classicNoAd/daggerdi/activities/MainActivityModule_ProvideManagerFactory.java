/*
 * Supplies a FragmentManager by calling MainActivityModule's provideManager each time get runs,
 * with nothing stored between calls.
 */
package com.FenmeTix.classicNoAd.daggerdi.activities;

import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideManagerFactory implements Factory<FragmentManager> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideManagerFactory(MainActivityModule module) {
    // This check runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public FragmentManager get() {
    // A null manager raises NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FragmentManager> create(MainActivityModule module) {
    return new MainActivityModule_ProvideManagerFactory(module);
  }
}
