/*
 * Wires PianoModule's fragment manager, context and progress dialog into PlayModeActivity. build
 * refuses to run without a PianoModule. initialize then creates one uncached factory per module
 * method and hands them to the activity's members injector. Each later inject call fills the
 * activity from fresh module calls and returns the same instance.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.FenmeTix.classicNoAd.christmas.activities.modes.playmode.PlayModeActivity;
import com.FenmeTix.classicNoAd.christmas.activities.modes.playmode.PlayModeActivity_MembersInjector;
import com.FenmeTix.classicNoAd.christmas.dagger.di.Others.PianoModule;
import com.FenmeTix.classicNoAd.christmas.dagger.di.Others.PianoModule_ProvideContextFactory;
import com.FenmeTix.classicNoAd.christmas.dagger.di.Others.PianoModule_ProvideDialogFactory;
import com.FenmeTix.classicNoAd.christmas.dagger.di.Others.PianoModule_ProvideManagerFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerPlayModeActivityComponent implements PlayModeActivityComponent {
  private Provider<FragmentManager> provideManagerProvider;

  private Provider<Context> provideContextProvider;

  private Provider<ProgressDialog> provideDialogProvider;

  private MembersInjector<PlayModeActivity> playModeActivityMembersInjector;

  private DaggerPlayModeActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Factories are created manager first here, unlike in the other PianoModule components.
    // Creation order does not matter, since no factory depends on another, but the order passed to
    // the members injector does.
    this.provideManagerProvider = PianoModule_ProvideManagerFactory.create(builder.pianoModule);

    this.provideContextProvider = PianoModule_ProvideContextFactory.create(builder.pianoModule);

    this.provideDialogProvider = PianoModule_ProvideDialogFactory.create(builder.pianoModule);

    // The manager-first order must match the parameter order of
    // PlayModeActivity_MembersInjector.create.
    this.playModeActivityMembersInjector =
        PlayModeActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            provideManagerProvider,
            provideContextProvider,
            provideDialogProvider);
  }

  @Override
  public PlayModeActivity inject(PlayModeActivity playModeActivity) {
    playModeActivityMembersInjector.injectMembers(playModeActivity);
    return playModeActivity;
  }

  public static final class Builder {
    private PianoModule pianoModule;

    private Builder() {}

    public PlayModeActivityComponent build() {
      if (pianoModule == null) {
        throw new IllegalStateException("pianoModule must be set");
      }
      return new DaggerPlayModeActivityComponent(this);
    }

    /**
     * Rejects null at once, so build's IllegalStateException can only mean that no module was ever
     * passed.
     */
    public Builder pianoModule(PianoModule pianoModule) {
      if (pianoModule == null) {
        throw new NullPointerException("pianoModule");
      }
      this.pianoModule = pianoModule;
      return this;
    }
  }
}
