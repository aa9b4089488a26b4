/*
 * Supplies a Dialog by calling GameFragmentModule's provideProgressDialog each time get runs.
 * Whether dialogs are shared is decided by the module, not by this factory.
 */
package com.FenmeTix.classicNoAd.daggerdi.fragments;

import android.app.Dialog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameFragmentModule_ProvideProgressDialogFactory implements Factory<Dialog> {
  private final GameFragmentModule module;

  public GameFragmentModule_ProvideProgressDialogFactory(GameFragmentModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Dialog get() {
    // A null dialog raises NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideProgressDialog(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Dialog> create(GameFragmentModule module) {
    return new GameFragmentModule_ProvideProgressDialogFactory(module);
  }
}
