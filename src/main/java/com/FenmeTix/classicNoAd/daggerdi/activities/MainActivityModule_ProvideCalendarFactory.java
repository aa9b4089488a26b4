/*
 * Supplies a Calendar from MainActivityModule's provideCalendar on every get. Whether injections
 * share one Calendar depends on whether that method returns a new or a stored instance.
 */
package com.FenmeTix.classicNoAd.daggerdi.activities;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Calendar;

public final class MainActivityModule_ProvideCalendarFactory implements Factory<Calendar> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideCalendarFactory(MainActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Calendar get() {
    // checkNotNull throws NullPointerException with this message on a null result.
    return Preconditions.checkNotNull(
        module.provideCalendar(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Calendar> create(MainActivityModule module) {
    return new MainActivityModule_ProvideCalendarFactory(module);
  }
}
