/*
 * Supplies an analytics Tracker by calling PickSongFragmentModule's provideTracker on every get.
 * Whether callers share one tracker depends only on what that method returns.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.fragments;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PickSongFragmentModule_ProvideTrackerFactory implements Factory<Tracker> {
  private final PickSongFragmentModule module;

  public PickSongFragmentModule_ProvideTrackerFactory(PickSongFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Tracker get() {
    // A null tracker raises NullPointerException with this message instead of reaching the
    // injected field.
    return Preconditions.checkNotNull(
        module.provideTracker(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Tracker> create(PickSongFragmentModule module) {
    return new PickSongFragmentModule_ProvideTrackerFactory(module);
  }
}
