/*
 * Fills PickInstrumentFragment's injected field. It first runs the injector for Fragment, then
 * sets ctx from the context provider, so each injection takes whatever that provider returns at
 * that moment.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.pickinstrument;

import android.content.Context;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickInstrumentFragment_MembersInjector implements MembersInjector<PickInstrumentFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<Context> ctxProvider;

  public PickInstrumentFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector, Provider<Context> ctxProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is
    // accepted and fails later on use.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert ctxProvider != null;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public void injectMembers(PickInstrumentFragment instance) {
    // A null fragment fails at once with a clear message instead of inside the supertype injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.ctx = ctxProvider.get();
  }

  /**
   * Static factory that only wraps the constructor.
   */
  public static MembersInjector<PickInstrumentFragment> create(
      MembersInjector<Fragment> supertypeInjector, Provider<Context> ctxProvider) {
    return new PickInstrumentFragment_MembersInjector(supertypeInjector, ctxProvider);
  }
}
