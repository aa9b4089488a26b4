/*
 * Injects PickBackgroundMusicFragment's fields. injectMembers first runs the injector for the
 * Fragment supertype, then sets ctx and progressDialog from their providers, asking each provider
 * for a value on every call. create builds an injector through the same constructor.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.pickbackgroundmusic;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickBackgroundMusicFragment_MembersInjector
    implements MembersInjector<PickBackgroundMusicFragment> {
  private final MembersInjector<Fragment> supertypeInjector;

  private final Provider<Context> ctxProvider;

  private final Provider<ProgressDialog> progressDialogProvider;

  public PickBackgroundMusicFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<Context> ctxProvider,
      Provider<ProgressDialog> progressDialogProvider) {
    // These asserts check for null providers only when Java assertions are enabled; otherwise a
    // null is stored and fails later in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert ctxProvider != null;
    this.ctxProvider = ctxProvider;
    assert progressDialogProvider != null;
    this.progressDialogProvider = progressDialogProvider;
  }

  @Override
  public void injectMembers(PickBackgroundMusicFragment instance) {
    // A null fragment is rejected with a NullPointerException before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.ctx = ctxProvider.get();
    instance.progressDialog = progressDialogProvider.get();
  }

  public static MembersInjector<PickBackgroundMusicFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<Context> ctxProvider,
      Provider<ProgressDialog> progressDialogProvider) {
    return new PickBackgroundMusicFragment_MembersInjector(
        supertypeInjector, ctxProvider, progressDialogProvider);
  }
}
