/*
 * Hands Dagger the string list from MenuFragmentModule.provideArrayListString, calling the module
 * on every get and never passing on null.
 */
package com.FenmeTix.classicNoAd.daggerdi.fragments;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class MenuFragmentModule_ProvideArrayListStringFactory implements Factory<ArrayList<String>> {
  private final MenuFragmentModule module;

  public MenuFragmentModule_ProvideArrayListStringFactory(MenuFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ArrayList<String> get() {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null.
    return Preconditions.checkNotNull(
        module.provideArrayListString(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ArrayList<String>> create(MenuFragmentModule module) {
    return new MenuFragmentModule_ProvideArrayListStringFactory(module);
  }
}
