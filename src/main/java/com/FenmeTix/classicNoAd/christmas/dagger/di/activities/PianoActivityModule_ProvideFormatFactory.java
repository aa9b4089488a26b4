/*
 * Supplies a SimpleDateFormat from PianoActivityModule's provideFormat on each get. Whether
 * callers share one formatter is decided by the module, since this factory keeps nothing.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.activities;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.text.SimpleDateFormat;

public final class PianoActivityModule_ProvideFormatFactory implements Factory<SimpleDateFormat> {
  private final PianoActivityModule module;

  public PianoActivityModule_ProvideFormatFactory(PianoActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SimpleDateFormat get() {
    // A null formatter from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideFormat(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SimpleDateFormat> create(PianoActivityModule module) {
    return new PianoActivityModule_ProvideFormatFactory(module);
  }
}
