/*
 * Supplies an AudioManager by calling PianoActivityModule's provideVolume every time get runs,
 * without caching the result.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.activities;

import android.media.AudioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PianoActivityModule_ProvideVolumeFactory implements Factory<AudioManager> {
  private final PianoActivityModule module;

  public PianoActivityModule_ProvideVolumeFactory(PianoActivityModule module) {
    // This check runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public AudioManager get() {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideVolume(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AudioManager> create(PianoActivityModule module) {
    return new PianoActivityModule_ProvideVolumeFactory(module);
  }
}
