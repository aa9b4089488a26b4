/*
 * Gives Dagger a SharedPreferences.Editor from SharedPrefsModule.provideEditor on each get. The
 * factory keeps nothing but the module, so any reuse of one editor is up to the module.
 */
package com.FenmeTix.classicNoAd.daggerdi.others;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPrefsModule_ProvideEditorFactory implements Factory<SharedPreferences.Editor> {
  private final SharedPrefsModule module;

  public SharedPrefsModule_ProvideEditorFactory(SharedPrefsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SharedPreferences.Editor get() {
    // A null editor ends here in a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideEditor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences.Editor> create(SharedPrefsModule module) {
    return new SharedPrefsModule_ProvideEditorFactory(module);
  }
}
