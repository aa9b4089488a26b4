/*
 * Exposes a context through a single factory created when the component is built. The builder
 * rejects a null module as soon as it is set, and a missing module at build.
 */
package com.FenmeTix.classicNoAd.daggerdi.application;

import android.content.Context;

import com.FenmeTix.classicNoAd.PianoTilesApplication;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Application component; context() is the Application that ApplicationModule holds.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<Context> provideContextProvider;

  /**
   * The constructor is private, so instances come only from Builder.build, which has already
   * checked the module.
   */
  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The factory keeps the module reference, so every later context call reaches this same module
    // instance.
    this.provideContextProvider = ApplicationModule_ProvideContextFactory.create(builder.applicationModule);
  }

  @Override
  public void injectApplication(PianoTilesApplication application) {
    // PianoTilesApplication has no injected members.
    MembersInjectors.<PianoTilesApplication>noOp().injectMembers(application);
  }

  @Override
  public Context context() {
    // provideContext is called on each request with no cache here; a null result throws
    // NullPointerException.
    return provideContextProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    public ApplicationComponent build() {
      if (applicationModule == null) {
        // Fails at build time rather than on the first context call.
        throw new IllegalStateException("applicationModule must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      if (applicationModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.applicationModule = applicationModule;
      return this;
    }
  }
}
