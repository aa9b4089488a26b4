/*
 * Copies a SharedPreferences and an Editor from two providers into a SharedPrefsProvider's
 * package-private fields. create builds the injector from the providers, and injectMembers does
 * the assignment each time it is called.
 */
package com.FenmeTix.classicNoAd.utils;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharedPrefsProvider_MembersInjector implements MembersInjector<SharedPrefsProvider> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<SharedPreferences.Editor> editorProvider;

  public SharedPrefsProvider_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferences.Editor> editorProvider) {
    // Asserts run only when assertions are enabled; otherwise null providers are accepted here and
    // fail later at get().
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert editorProvider != null;
    this.editorProvider = editorProvider;
  }

  @Override
  public void injectMembers(SharedPrefsProvider instance) {
    // A null target is rejected with a NullPointerException before either provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether the same objects come back depends on how
    // they are scoped.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.editor = editorProvider.get();
  }

  public static MembersInjector<SharedPrefsProvider> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<SharedPreferences.Editor> editorProvider) {
    return new SharedPrefsProvider_MembersInjector(sharedPreferencesProvider, editorProvider);
  }   
}
