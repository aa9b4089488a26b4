/*
 * Supplies a FragmentManager by calling PianoModule's provideManager every time get runs, so each
 * caller gets whatever that method returns at that moment.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.Others;

import android.support.v4.app.FragmentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PianoModule_ProvideManagerFactory implements Factory<FragmentManager> {
  private final PianoModule module;

  public PianoModule_ProvideManagerFactory(PianoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FragmentManager get() {
    // checkNotNull turns a null manager into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FragmentManager> create(PianoModule module) {
    return new PianoModule_ProvideManagerFactory(module);
  }
}
