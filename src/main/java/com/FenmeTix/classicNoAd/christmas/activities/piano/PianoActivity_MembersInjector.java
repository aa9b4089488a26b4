/*
 * Fills PianoActivity's injectable fields: it first hands the instance to the FragmentActivity
 * injector, then takes one value from each of seven providers and writes it straight into the
 * matching activity field. The providers are fixed once, through either the constructor or the
 * static create factory. Every injectMembers call asks each provider again, so whether two
 * activities share a value depends on the providers supplied.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano;

import android.content.Context;
import android.media.AudioManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.FenmeTix.preferences.Session;
import com.FenmeTix.recording.Recorder;

import dagger.MembersInjector;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.inject.Provider;

public final class PianoActivity_MembersInjector implements MembersInjector<PianoActivity> {
  private final MembersInjector<FragmentActivity> supertypeInjector;
  private final Provider<Context> ctxProvider;
  private final Provider<Session> mSessionProvider;
  private final Provider<FragmentManager> mFragmentManagerProvider;
  private final Provider<Recorder> mRecorderProvider;
  private final Provider<AudioManager> mVOLUMEProvider;
  private final Provider<SimpleDateFormat> formatterProvider;
  private final Provider<Calendar> calendarProvider;

  public PianoActivity_MembersInjector(
      MembersInjector<FragmentActivity> supertypeInjector,
      Provider<Context> ctxProvider,
      Provider<Session> mSessionProvider,
      Provider<FragmentManager> mFragmentManagerProvider,
      Provider<Recorder> mRecorderProvider,
      Provider<AudioManager> mVOLUMEProvider,
      Provider<SimpleDateFormat> formatterProvider,
      Provider<Calendar> calendarProvider) {
    // These asserts only check when Java assertions are enabled. With them off, a null provider is
    // stored anyway, and the failure shows up as a NullPointerException on the first injectMembers
    // call that reaches it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert ctxProvider != null;
    this.ctxProvider = ctxProvider;
    assert mSessionProvider != null;
    this.mSessionProvider = mSessionProvider;
    assert mFragmentManagerProvider != null;
    this.mFragmentManagerProvider = mFragmentManagerProvider;
    assert mRecorderProvider != null;
    this.mRecorderProvider = mRecorderProvider;
    assert mVOLUMEProvider != null;
    this.mVOLUMEProvider = mVOLUMEProvider;
    assert formatterProvider != null;
    this.formatterProvider = formatterProvider;
    assert calendarProvider != null;
    this.calendarProvider = calendarProvider;
  }

  @Override
  public void injectMembers(PianoActivity instance) {
    // Rejects null before any injector or provider is touched, so no field is half-set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass injection comes first, so inherited members are set before this activity's own
    // fields.
    supertypeInjector.injectMembers(instance);
    instance.ctx = ctxProvider.get();
    instance.mSession = mSessionProvider.get();
    instance.mFragmentManager = mFragmentManagerProvider.get();
    instance.mRecorder = mRecorderProvider.get();
    instance.mVOLUME = mVOLUMEProvider.get();
    instance.formatter = formatterProvider.get();
    instance.calendar = calendarProvider.get();
  }

  /**
   * Static factory that only forwards its eight arguments to the constructor, so the same non-null
   * expectations apply.
   */
  public static MembersInjector<PianoActivity> create(
      MembersInjector<FragmentActivity> supertypeInjector,
      Provider<Context> ctxProvider,
      Provider<Session> mSessionProvider,
      Provider<FragmentManager> mFragmentManagerProvider,
      Provider<Recorder> mRecorderProvider,
      Provider<AudioManager> mVOLUMEProvider,
      Provider<SimpleDateFormat> formatterProvider,
      Provider<Calendar> calendarProvider) {
    return new PianoActivity_MembersInjector(
        supertypeInjector, ctxProvider, mSessionProvider, mFragmentManagerProvider, mRecorderProvider, mVOLUMEProvider, formatterProvider, calendarProvider);
  }
}
