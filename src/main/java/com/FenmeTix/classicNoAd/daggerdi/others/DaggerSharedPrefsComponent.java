/*
 * Builds the object graph that hands a SharedPreferences and its Editor to a SharedPrefsProvider.
 * A caller must get a Builder from builder(), pass a SharedPrefsModule to it and call build(). The
 * constructor then creates providers from that module and feeds them into a members injector,
 * which inject() applies to each instance passed in.
 */
package com.FenmeTix.classicNoAd.daggerdi.others;

import android.content.SharedPreferences;

import com.FenmeTix.classicNoAd.utils.SharedPrefsProvider;
import com.FenmeTix.classicNoAd.utils.SharedPrefsProvider_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DaggerSharedPrefsComponent implements SharedPrefsComponent {
  private Provider<SharedPreferences> provideSharedProvider;
  private Provider<SharedPreferences.Editor> provideEditorProvider;
  private MembersInjector<SharedPrefsProvider> sharedPrefsProviderMembersInjector;

  private DaggerSharedPrefsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both providers read from the same module instance, so the preferences and the editor come from
   * one Context.
   */
  private void initialize(final Builder builder) {

    this.provideSharedProvider = SharedPrefsModule_ProvideSharedFactory.create(builder.sharedPrefsModule);

    this.provideEditorProvider = SharedPrefsModule_ProvideEditorFactory.create(builder.sharedPrefsModule);

    // The injector is built from the two providers, so they must be assigned before this step.
    this.sharedPrefsProviderMembersInjector =
        SharedPrefsProvider_MembersInjector.create(provideSharedProvider, provideEditorProvider);
  }

  @Override
  public void inject(SharedPrefsProvider session) {
    sharedPrefsProviderMembersInjector.injectMembers(session);
  }

  public static final class Builder {
    private SharedPrefsModule sharedPrefsModule;

    private Builder() {
    }

    public SharedPrefsComponent build() {
      // Rejects build() until sharedPrefsModule() has been called, because the providers need a
      // module to read from.
      if (sharedPrefsModule == null) {
        throw new IllegalStateException("sharedPrefsModule must be set");
      }
      return new DaggerSharedPrefsComponent(this);
    }

    public Builder sharedPrefsModule(SharedPrefsModule sharedPrefsModule) {
      if (sharedPrefsModule == null) {
        throw new NullPointerException("sharedPrefsModule");
      }
      this.sharedPrefsModule = sharedPrefsModule;
      return this;
    }
  }
}
