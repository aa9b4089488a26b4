/*
 * Supplies a ProgressDialog from PianoModule's provideDialog on each get. Nothing is cached here,
 * so whether dialogs are shared is decided by the module.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.Others;

import android.app.ProgressDialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PianoModule_ProvideDialogFactory implements Factory<ProgressDialog> {
  private final PianoModule module;

  public PianoModule_ProvideDialogFactory(PianoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ProgressDialog get() {
    // A null result throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProgressDialog> create(PianoModule module) {
    return new PianoModule_ProvideDialogFactory(module);
  }
}
