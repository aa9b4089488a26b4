/*
 * Supplies the list of DialogFragments for MainActivity by calling MainActivityModule's
 * provideArray on each get. Since nothing is cached here, each injection gets whatever list the
 * module returns at that point.
 */
package com.FenmeTix.classicNoAd.daggerdi.activities;

import android.support.v4.app.DialogFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class MainActivityModule_ProvideArrayFactory implements Factory<ArrayList<DialogFragment>> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideArrayFactory(MainActivityModule module) {
    // This check runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ArrayList<DialogFragment> get() {
    // A null list throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideArray(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ArrayList<DialogFragment>> create(MainActivityModule module) {
    return new MainActivityModule_ProvideArrayFactory(module);
  }
}
