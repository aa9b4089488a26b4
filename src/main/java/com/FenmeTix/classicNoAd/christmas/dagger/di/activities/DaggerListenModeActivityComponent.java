/*
 * Wires PianoModule's context and progress-dialog providers into ListenModeActivity; unlike the
 * learning and play components, it creates no fragment manager provider. build requires a
 * PianoModule and runs initialize once. Each later inject call fills the activity's fields from
 * fresh module calls and returns the same activity.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.activities;

import android.app.ProgressDialog;
import android.content.Context;

import com.FenmeTix.classicNoAd.christmas.activities.modes.listenmode.ListenModeActivity;
import com.FenmeTix.classicNoAd.christmas.activities.modes.listenmode.ListenModeActivity_MembersInjector;
import com.FenmeTix.classicNoAd.christmas.dagger.di.Others.PianoModule;
import com.FenmeTix.classicNoAd.christmas.dagger.di.Others.PianoModule_ProvideContextFactory;
import com.FenmeTix.classicNoAd.christmas.dagger.di.Others.PianoModule_ProvideDialogFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerListenModeActivityComponent implements ListenModeActivityComponent {
  private Provider<Context> provideContextProvider;

  private Provider<ProgressDialog> provideDialogProvider;

  private MembersInjector<ListenModeActivity> listenModeActivityMembersInjector;

  private DaggerListenModeActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each factory wraps the same module instance, so every injected context and dialog belongs to
    // the activity that module was built with.
    this.provideContextProvider = PianoModule_ProvideContextFactory.create(builder.pianoModule);

    this.provideDialogProvider = PianoModule_ProvideDialogFactory.create(builder.pianoModule);

    // The order context, then dialog, must follow the parameter order of
    // ListenModeActivity_MembersInjector.create.
    this.listenModeActivityMembersInjector =
        ListenModeActivity_MembersInjector.create(
            MembersInjectors.noOp(), provideContextProvider, provideDialogProvider);
  }

  @Override
  public ListenModeActivity inject(ListenModeActivity listenActivity) {
    listenModeActivityMembersInjector.injectMembers(listenActivity);
    return listenActivity;
  }

  public static final class Builder {
    private PianoModule pianoModule;

    private Builder() {}

    public ListenModeActivityComponent build() {
      if (pianoModule == null) {
        throw new IllegalStateException("pianoModule must be set");
      }
      return new DaggerListenModeActivityComponent(this);
    }

    /**
     * A null module is rejected here at once, so build's own check only trips when this setter was
     * never called.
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
