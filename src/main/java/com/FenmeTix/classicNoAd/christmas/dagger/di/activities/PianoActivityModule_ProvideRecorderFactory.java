/*
 * Supplies a Recorder from PianoActivityModule's provideRecorder on each get. Whether callers
 * share one recorder depends only on what that method returns.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.activities;

import com.FenmeTix.recording.Recorder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PianoActivityModule_ProvideRecorderFactory implements Factory<Recorder> {
  private final PianoActivityModule module;

  public PianoActivityModule_ProvideRecorderFactory(PianoActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Recorder get() {
    // A null recorder raises NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideRecorder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Recorder> create(PianoActivityModule module) {
    return new PianoActivityModule_ProvideRecorderFactory(module);
  }
}
