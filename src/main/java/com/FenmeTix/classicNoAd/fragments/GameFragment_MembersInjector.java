/*
 * Fills GameFragment's injected fields. It first runs the injector for the Fragment supertype,
 * then takes one value each from the context, win-event, lost-event and dialog providers and
 * assigns them to ctx, winEvent, lostEvent and dialog. Providers are checked non-null by assert at
 * construction, which only takes effect when assertions are enabled. create is a static factory
 * performing the same construction.
 */
package com.FenmeTix.classicNoAd.fragments;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.FenmeTix.classicNoAd.views.PianoViewEvent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameFragment_MembersInjector implements MembersInjector<GameFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<Context> ctxProvider;
  private final Provider<PianoViewEvent> winEventProvider;
  private final Provider<PianoViewEvent> lostEventProvider;
  private final Provider<Dialog> dialogProvider;

  public GameFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<Context> ctxProvider,
      Provider<PianoViewEvent> winEventProvider,
      Provider<PianoViewEvent> lostEventProvider,
      Provider<Dialog> dialogProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert ctxProvider != null;
    this.ctxProvider = ctxProvider;
    assert winEventProvider != null;
    this.winEventProvider = winEventProvider;
    assert lostEventProvider != null;
    this.lostEventProvider = lostEventProvider;
    assert dialogProvider != null;
    this.dialogProvider = dialogProvider;
  }

  @Override
  public void injectMembers(GameFragment instance) {
    // A null instance fails at once with a message, rather than partway through the assignments
    // below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are injected first, then this class's own fields.
    supertypeInjector.injectMembers(instance);
    // get is called once per field on every injection, so each fragment receives whatever the
    // provider hands out at that moment.
    instance.ctx = ctxProvider.get();
    instance.winEvent = winEventProvider.get();
    instance.lostEvent = lostEventProvider.get();
    instance.dialog = dialogProvider.get();
  }

  public static MembersInjector<GameFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<Context> ctxProvider,
      Provider<PianoViewEvent> winEventProvider,
      Provider<PianoViewEvent> lostEventProvider,
      Provider<Dialog> dialogProvider) {
    return new GameFragment_MembersInjector(
        supertypeInjector,
        ctxProvider,
        winEventProvider,
        lostEventProvider,
        dialogProvider);
  }
}
