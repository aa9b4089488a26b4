/*
 * Supplies a Context by calling PianoActivityModule's provideContext on every get, with no caching
 * in between.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.activities;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PianoActivityModule_ProvideContextFactory implements Factory<Context> {
  private final PianoActivityModule module;

  public PianoActivityModule_ProvideContextFactory(PianoActivityModule module) {
    // This check runs only when assertions are enabled; create calls this constructor with the
    // module unchanged.
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    // checkNotNull throws NullPointerException with this message on a null result.
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(PianoActivityModule module) {
    return new PianoActivityModule_ProvideContextFactory(module);
  }
}
