/*
 * Implements MenuFragmentComponent. builder() collects a MenuFragmentModule and an
 * ApplicationModule, build() checks that both are present, and the constructor wires one provider
 * per binding before inject is used. Each inject call hands a MenuFragment to the members
 * injector, which fills it with two lists from the menu module and the Context from the
 * application module.
 */
package com.FenmeTix.classicNoAd.daggerdi.fragments;

import android.content.Context;

import com.FenmeTix.classicNoAd.daggerdi.application.ApplicationModule;
import com.FenmeTix.classicNoAd.daggerdi.application.ApplicationModule_ProvideContextFactory;
import com.FenmeTix.classicNoAd.fragments.MenuFragment;
import com.FenmeTix.classicNoAd.fragments.MenuFragment_MembersInjector;
import com.FenmeTix.classicNoAd.model.midi.MidiFilename;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import java.util.ArrayList;

import javax.inject.Provider;

public final class DaggerMenuFragmentComponent implements MenuFragmentComponent {
  private Provider<ArrayList<String>> provideArrayListStringProvider;
  private Provider<ArrayList<MidiFilename>> provideArrayListSongProvider;
  private Provider<Context> provideContextProvider;
  private MembersInjector<MenuFragment> menuFragmentMembersInjector;

  private DaggerMenuFragmentComponent(Builder builder) {  
    // This check is active only with assertions enabled. build() is the sole caller and passes
    // itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.provideArrayListStringProvider = MenuFragmentModule_ProvideArrayListStringFactory.create(builder.menuFragmentModule);
    this.provideArrayListSongProvider = MenuFragmentModule_ProvideArrayListSongFactory.create(builder.menuFragmentModule);
    this.provideContextProvider = ApplicationModule_ProvideContextFactory.create(builder.applicationModule);
    // The no-op injector is typed to the support Fragment superclass, so only MenuFragment's own
    // members are filled from the three providers.
    this.menuFragmentMembersInjector = MenuFragment_MembersInjector.create(MembersInjectors.<android.support.v4.app.Fragment>noOp(), provideArrayListStringProvider, provideArrayListSongProvider, provideContextProvider);
  }

  @Override
  public void inject(MenuFragment menuFragment) {  
    // The list providers have no scope, so each injected fragment receives fresh empty lists
    // rather than lists shared with earlier fragments.
    menuFragmentMembersInjector.injectMembers(menuFragment);
  }

  public static final class Builder {
    private MenuFragmentModule menuFragmentModule;
    private ApplicationModule applicationModule;
  
    private Builder() {  
    }
  
    /**
     * Throws IllegalStateException naming the first missing module. The menu module is checked
     * before the application module.
     */
    public MenuFragmentComponent build() {  
      if (menuFragmentModule == null) {
        throw new IllegalStateException("menuFragmentModule must be set");
      }
      if (applicationModule == null) {
        throw new IllegalStateException("applicationModule must be set");
      }
      return new DaggerMenuFragmentComponent(this);
    }
  
    public Builder menuFragmentModule(MenuFragmentModule menuFragmentModule) {  
      if (menuFragmentModule == null) {
        throw new NullPointerException("menuFragmentModule");
      }
      this.menuFragmentModule = menuFragmentModule;
      return this;
    }
  
    /**
     * Null is refused at once with NullPointerException. Calling this setter twice keeps only the
     * last module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {  
      if (applicationModule == null) {
        throw new NullPointerException("applicationModule");
      }
      this.applicationModule = applicationModule;
      return this;
    }
  }
}
