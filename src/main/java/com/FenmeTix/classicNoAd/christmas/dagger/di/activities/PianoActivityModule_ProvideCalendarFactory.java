/*
 * Supplies a Calendar from PianoActivityModule's provideCalendar on every get. Whether injected
 * fields share one Calendar depends on whether that method returns a new or a stored instance.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.activities;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Calendar;

public final class PianoActivityModule_ProvideCalendarFactory implements Factory<Calendar> {
  private final PianoActivityModule module;

  public PianoActivityModule_ProvideCalendarFactory(PianoActivityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Calendar get() {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideCalendar(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Calendar> create(PianoActivityModule module) {
    return new PianoActivityModule_ProvideCalendarFactory(module);
  }
}
