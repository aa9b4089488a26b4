/*
 * Wires PianoModule's providers into LearningModeActivity through inject. The builder must receive
 * a PianoModule before build. build then runs initialize, which creates one factory per module
 * method and hands them, in the order context, fragment manager, dialog, to the activity's members
 * injector. inject fills the activity's fields from those factories and returns the same instance.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.FenmeTix.classicNoAd.christmas.activities.modes.learningmode.LearningModeActivity;
import com.FenmeTix.classicNoAd.christmas.activities.modes.learningmode.LearningModeActivity_MembersInjector;
import com.FenmeTix.classicNoAd.christmas.dagger.di.Others.PianoModule;
import com.FenmeTix.classicNoAd.christmas.dagger.di.Others.PianoModule_ProvideContextFactory;
import com.FenmeTix.classicNoAd.christmas.dagger.di.Others.PianoModule_ProvideDialogFactory;
import com.FenmeTix.classicNoAd.christmas.dagger.di.Others.PianoModule_ProvideManagerFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerLearningModeActivityComponent implements LearningModeActivityComponent {
  private Provider<Context> provideContextProvider;

  private Provider<FragmentManager> provideManagerProvider;

  private Provider<ProgressDialog> provideDialogProvider;

  private MembersInjector<LearningModeActivity> learningModeActivityMembersInjector;

  /**
   * Only reachable through Builder.build, which has already rejected a missing module, so
   * initialize always sees a set pianoModule.
   */
  private DaggerLearningModeActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // None of these factories is wrapped in a caching provider, so every injection asks the module
    // again and gets, for example, a new ProgressDialog each time.
    this.provideContextProvider = PianoModule_ProvideContextFactory.create(builder.pianoModule);

    this.provideManagerProvider = PianoModule_ProvideManagerFactory.create(builder.pianoModule);

    this.provideDialogProvider = PianoModule_ProvideDialogFactory.create(builder.pianoModule);

    // A no-op injector goes first. The providers after it must follow the parameter order of
    // LearningModeActivity_MembersInjector.create, or they would land in the wrong fields.
    this.learningModeActivityMembersInjector =
        LearningModeActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            provideContextProvider,
            provideManagerProvider,
            provideDialogProvider);
  }

  @Override
  public LearningModeActivity inject(LearningModeActivity learningActivity) {
    learningModeActivityMembersInjector.injectMembers(learningActivity);
    return learningActivity;
  }

  public static final class Builder {
    private PianoModule pianoModule;

    private Builder() {}

    public LearningModeActivityComponent build() {
      if (pianoModule == null) {
        throw new IllegalStateException("pianoModule must be set");
      }
      return new DaggerLearningModeActivityComponent(this);
    }

    public Builder pianoModule(PianoModule pianoModule) {
      if (pianoModule == null) {
        throw new NullPointerException("pianoModule");
      }
      this.pianoModule = pianoModule;
      return this;
    }
  }
}
