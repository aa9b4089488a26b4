/*
 * Supplies a ProgressDialog by calling FragmentsModule's provideDialog on every get. Whether
 * callers share one dialog depends only on what that method returns.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.Others;

import android.app.ProgressDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentsModule_ProvideDialogFactory implements Factory<ProgressDialog> {
  private final FragmentsModule module;

  public FragmentsModule_ProvideDialogFactory(FragmentsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ProgressDialog get() {
    // A null from the module raises NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProgressDialog> create(FragmentsModule module) {
    return new FragmentsModule_ProvideDialogFactory(module);
  }
}
