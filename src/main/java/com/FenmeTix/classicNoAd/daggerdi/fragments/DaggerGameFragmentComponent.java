/*
 * Implements GameFragmentComponent by wiring its provider objects once, at construction, and using
 * them for each GameFragment passed to inject. Callers obtain a builder with builder(), set both a
 * GameFragmentModule and an ApplicationModule, then call build(). The Context comes from the
 * application module, while the win and lost events and the progress dialog come from the game
 * fragment module.
 */
package com.FenmeTix.classicNoAd.daggerdi.fragments;

import android.app.Dialog;
import android.content.Context;

import com.FenmeTix.classicNoAd.daggerdi.application.ApplicationModule;
import com.FenmeTix.classicNoAd.daggerdi.application.ApplicationModule_ProvideContextFactory;
import com.FenmeTix.classicNoAd.fragments.GameFragment;
import com.FenmeTix.classicNoAd.fragments.GameFragment_MembersInjector;
import com.FenmeTix.classicNoAd.views.PianoViewEvent;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerGameFragmentComponent implements GameFragmentComponent {
  private Provider<Context> provideContextProvider;
  private Provider<PianoViewEvent> provideWinEventProvider;
  private Provider<PianoViewEvent> provideLostEventProvider;
  private Provider<Dialog> provideProgressDialogProvider;
  private MembersInjector<GameFragment> gameFragmentMembersInjector;

  private DaggerGameFragmentComponent(Builder builder) {  
    // This check runs only when Java assertions are enabled. build() is the only caller and always
    // passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.provideContextProvider = ApplicationModule_ProvideContextFactory.create(builder.applicationModule);
    this.provideWinEventProvider = GameFragmentModule_ProvideWinEventFactory.create(builder.gameFragmentModule);
    this.provideLostEventProvider = GameFragmentModule_ProvideLostEventFactory.create(builder.gameFragmentModule);
    this.provideProgressDialogProvider = GameFragmentModule_ProvideProgressDialogFactory.create(builder.gameFragmentModule);
    // The no-op injector stands for the superclass, so only GameFragment's own members receive
    // values from the four providers.
    this.gameFragmentMembersInjector = GameFragment_MembersInjector.create(MembersInjectors.noOp(), provideContextProvider, provideWinEventProvider, provideLostEventProvider, provideProgressDialogProvider);
  }

  @Override
  public void inject(GameFragment gameFragment) {  
    // Values are fetched from the providers on each call, so every injected fragment gets what the
    // module methods return at that moment, such as a new Dialog.
    gameFragmentMembersInjector.injectMembers(gameFragment);
  }

  public static final class Builder {
    private GameFragmentModule gameFragmentModule;
    private ApplicationModule applicationModule;
  
    private Builder() {  
    }
  
    /**
     * Both modules are required. A missing module fails here with IllegalStateException rather
     * than later at injection.
     */
    public GameFragmentComponent build() {  
      if (gameFragmentModule == null) {
        throw new IllegalStateException("gameFragmentModule must be set");
      }
      if (applicationModule == null) {
        throw new IllegalStateException("applicationModule must be set");
      }
      return new DaggerGameFragmentComponent(this);
    }
  
    /**
     * Null is rejected at once with NullPointerException, so build() only has to check for modules
     * that were never set.
     */
    public Builder gameFragmentModule(GameFragmentModule gameFragmentModule) {  
      if (gameFragmentModule == null) {
        throw new NullPointerException("gameFragmentModule");
      }
      this.gameFragmentModule = gameFragmentModule;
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
