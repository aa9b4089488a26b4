/*
 * Supplies the win PianoViewEvent to Dagger by calling GameFragmentModule.provideWinEvent on every
 * get, with no caching here, and refuses a null result.
 */
package com.FenmeTix.classicNoAd.daggerdi.fragments;

import com.FenmeTix.classicNoAd.views.PianoViewEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameFragmentModule_ProvideWinEventFactory implements Factory<PianoViewEvent> {
  private final GameFragmentModule module;

  public GameFragmentModule_ProvideWinEventFactory(GameFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PianoViewEvent get() {
    // If the module returns null, checkNotNull throws NullPointerException with this message, so
    // null is never injected.
    return Preconditions.checkNotNull(
        module.provideWinEvent(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PianoViewEvent> create(GameFragmentModule module) {
    return new GameFragmentModule_ProvideWinEventFactory(module);
  }
}
