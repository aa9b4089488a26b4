/*
 * Supplies a Session by calling PianoActivityModule's provideSession each time get runs. This
 * factory stores nothing, so sharing is up to the module.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.activities;

import com.FenmeTix.preferences.Session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PianoActivityModule_ProvideSessionFactory implements Factory<Session> {
  private final PianoActivityModule module;

  public PianoActivityModule_ProvideSessionFactory(PianoActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Session get() {
    // checkNotNull rejects a null result with NullPointerException and this message.
    return Preconditions.checkNotNull(
        module.provideSession(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Session> create(PianoActivityModule module) {
    return new PianoActivityModule_ProvideSessionFactory(module);
  }
}
