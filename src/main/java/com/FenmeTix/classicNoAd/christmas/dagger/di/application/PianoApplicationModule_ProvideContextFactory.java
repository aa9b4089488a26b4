/*
 * Supplies a Context from PianoApplicationModule's provideContext on each get. Nothing is stored
 * here, so each request reaches the module again.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PianoApplicationModule_ProvideContextFactory implements Factory<Context> {
  private final PianoApplicationModule module;

  public PianoApplicationModule_ProvideContextFactory(PianoApplicationModule module) {
    // This check runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    // checkNotNull throws NullPointerException with this message on a null result.
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(PianoApplicationModule module) {
    return new PianoApplicationModule_ProvideContextFactory(module);
  }
}
