/*
 * Supplies a FragmentManager by calling PianoActivityModule's provideManager every time get runs,
 * so nothing from an earlier call is reused here.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.activities;

import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PianoActivityModule_ProvideManagerFactory implements Factory<FragmentManager> {
  private final PianoActivityModule module;

  public PianoActivityModule_ProvideManagerFactory(PianoActivityModule module) {
    // This check runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public FragmentManager get() {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FragmentManager> create(PianoActivityModule module) {
    return new PianoActivityModule_ProvideManagerFactory(module);
  }
}
