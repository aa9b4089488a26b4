/*
 * Supplies an AudioManager by calling MainActivityModule's provideVolume on every get, without
 * caching the result.
 */
package com.FenmeTix.classicNoAd.daggerdi.activities;

import android.media.AudioManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityModule_ProvideVolumeFactory implements Factory<AudioManager> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideVolumeFactory(MainActivityModule module) {
    // This check runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public AudioManager get() {
    // checkNotNull rejects a null result with NullPointerException and this message.
    return Preconditions.checkNotNull(
        module.provideVolume(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AudioManager> create(MainActivityModule module) {
    return new MainActivityModule_ProvideVolumeFactory(module);
  }
}
