/*
 * Supplies a Context by calling PianoModule's provideContext each time get runs, with nothing
 * stored between calls.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.Others;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PianoModule_ProvideContextFactory implements Factory<Context> {
  private final PianoModule module;

  public PianoModule_ProvideContextFactory(PianoModule module) {
    // This check runs only when assertions are enabled, so a null module can otherwise pass
    // through.
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    // checkNotNull rejects a null result with NullPointerException and this message.
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(PianoModule module) {
    return new PianoModule_ProvideContextFactory(module);
  }
}
