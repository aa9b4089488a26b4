/*
 * Supplies a Context for injection by calling FragmentsModule's provideContext on every get,
 * without caching the result.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.Others;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentsModule_ProvideContextFactory implements Factory<Context> {
  private final FragmentsModule module;

  public FragmentsModule_ProvideContextFactory(FragmentsModule module) {
    // This check runs only when assertions are enabled; create passes the module straight in.
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(FragmentsModule module) {
    return new FragmentsModule_ProvideContextFactory(module);
  }
}
