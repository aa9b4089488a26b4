/*
 * Builds MainActivity's members injector once, from four module factories, and applies it on each
 * inject call. The builder must receive both modules before build succeeds. The factories keep
 * nothing, so every inject call asks MainActivityModule's provide methods again.
 */
package com.FenmeTix.classicNoAd.daggerdi.activities;

import android.media.AudioManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.FenmeTix.classicNoAd.MainActivity;
import com.FenmeTix.classicNoAd.MainActivity_MembersInjector;
import com.FenmeTix.classicNoAd.daggerdi.application.ApplicationModule;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Provider;

/**
 * Wires MainActivity's fields from MainActivityModule; ApplicationModule is required but MainActivity
 * injects nothing it provides.
 */
public final class DaggerMainActivityComponent implements MainActivityComponent {
  private Provider<Calendar> provideCalendarProvider;
  private Provider<FragmentManager> provideManagerProvider;
  private Provider<AudioManager> provideVolumeProvider;
  private Provider<ArrayList<DialogFragment>> provideArrayProvider;
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private DaggerMainActivityComponent(Builder builder) {
    // The constructor is private, so instances come only from Builder.build, which has already
    // checked both modules; this check runs only when assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.provideCalendarProvider = MainActivityModule_ProvideCalendarFactory.create(builder.mainActivityModule);
    this.provideManagerProvider = MainActivityModule_ProvideManagerFactory.create(builder.mainActivityModule);
    this.provideVolumeProvider = MainActivityModule_ProvideVolumeFactory.create(builder.mainActivityModule);
    this.provideArrayProvider = MainActivityModule_ProvideArrayFactory.create(builder.mainActivityModule);
    // noOp is the injector for MainActivity's supertype, which has no injected members. The four
    // providers follow the parameter order of MainActivity_MembersInjector.create.
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(MembersInjectors.noOp(), provideCalendarProvider, provideManagerProvider, provideVolumeProvider, provideArrayProvider);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    // Each call reruns the provide methods, so injecting the same activity twice reassigns its
    // fields from new provide calls.
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  public static final class Builder {
    private MainActivityModule mainActivityModule;
    private ApplicationModule applicationModule;

    private Builder() {
    }

    public MainActivityComponent build() {
      // Both modules are checked here, so a missing one fails at build and not later at inject
      // time.
      if (mainActivityModule == null) {
        throw new IllegalStateException("mainActivityModule must be set");
      }
      if (applicationModule == null) {
        throw new IllegalStateException("applicationModule must be set");
      }
      return new DaggerMainActivityComponent(this);
    }

    public Builder mainActivityModule(MainActivityModule mainActivityModule) {
      // Null is rejected at once, with the parameter name as the message; calling the setter again
      // replaces the module set earlier.
      if (mainActivityModule == null) {
        throw new NullPointerException("mainActivityModule");
      }
      this.mainActivityModule = mainActivityModule;
      return this;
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
