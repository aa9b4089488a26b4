/*
 * Wires all seven PianoActivityModule provisions into PianoActivity: context, session, fragment
 * manager, recorder, audio manager, date format and calendar. A PianoActivityModule must be given
 * to the builder before build. build then runs initialize, which makes one factory per provision
 * and passes them, after a no-op injector, to PianoActivity's members injector. Each inject call
 * pulls values from those factories and returns the activity passed in.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.activities;

import android.content.Context;
import android.media.AudioManager;
import android.support.v4.app.FragmentManager;

import com.FenmeTix.classicNoAd.christmas.activities.piano.PianoActivity;
import com.FenmeTix.classicNoAd.christmas.activities.piano.PianoActivity_MembersInjector;
import com.FenmeTix.preferences.Session;
import com.FenmeTix.recording.Recorder;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.inject.Provider;

public final class DaggerPianoActivityComponent implements PianoActivityComponent {
  private Provider<Context> provideContextProvider;

  private Provider<Session> provideSessionProvider;

  private Provider<FragmentManager> provideManagerProvider;

  private Provider<Recorder> provideRecorderProvider;

  /**
   * Yields the system audio service, looked up from the activity on each injection.
   */
  private Provider<AudioManager> provideVolumeProvider;

  private Provider<SimpleDateFormat> provideFormatProvider;

  /**
   * This factory is not cached, so each injection gets a calendar computed at that moment. The
   * next-19:00 target therefore reflects the time of injection, not the time of build.
   */
  private Provider<Calendar> provideCalendarProvider;

  private MembersInjector<PianoActivity> pianoActivityMembersInjector;

  private DaggerPianoActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideContextProvider =
        PianoActivityModule_ProvideContextFactory.create(builder.pianoActivityModule);

    this.provideSessionProvider =
        PianoActivityModule_ProvideSessionFactory.create(builder.pianoActivityModule);

    this.provideManagerProvider =
        PianoActivityModule_ProvideManagerFactory.create(builder.pianoActivityModule);

    this.provideRecorderProvider =
        PianoActivityModule_ProvideRecorderFactory.create(builder.pianoActivityModule);

    this.provideVolumeProvider =
        PianoActivityModule_ProvideVolumeFactory.create(builder.pianoActivityModule);

    this.provideFormatProvider =
        PianoActivityModule_ProvideFormatFactory.create(builder.pianoActivityModule);

    this.provideCalendarProvider =
        PianoActivityModule_ProvideCalendarFactory.create(builder.pianoActivityModule);

    // Reordering these arguments without matching PianoActivity_MembersInjector.create would feed
    // providers into the wrong fields.
    this.pianoActivityMembersInjector =
        PianoActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            provideContextProvider,
            provideSessionProvider,
            provideManagerProvider,
            provideRecorderProvider,
            provideVolumeProvider,
            provideFormatProvider,
            provideCalendarProvider);
  }

  @Override
  public PianoActivity inject(PianoActivity pianoActivity) {
    pianoActivityMembersInjector.injectMembers(pianoActivity);
    return pianoActivity;
  }

  public static final class Builder {
    private PianoActivityModule pianoActivityModule;

    private Builder() {}

    /**
     * Throws IllegalStateException when pianoActivityModule was never set. The setter separately
     * rejects null with NullPointerException, so the two exceptions tell those cases apart.
     */
    public PianoActivityComponent build() {
      if (pianoActivityModule == null) {
        throw new IllegalStateException("pianoActivityModule must be set");
      }
      return new DaggerPianoActivityComponent(this);
    }

    public Builder pianoActivityModule(PianoActivityModule pianoActivityModule) {
      if (pianoActivityModule == null) {
        throw new NullPointerException("pianoActivityModule");
      }
      this.pianoActivityModule = pianoActivityModule;
      return this;
    }
  }
}
