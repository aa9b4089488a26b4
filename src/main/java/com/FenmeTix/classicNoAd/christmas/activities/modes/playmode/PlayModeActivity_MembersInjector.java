/*
 * Fills the injected fields of a PlayModeActivity through Dagger's MembersInjector. It holds an
 * injector for the AppCompatActivity supertype and one Provider for each injected field.
 * injectMembers runs the supertype injector first and then assigns each field from a fresh
 * Provider.get().
 */
package com.FenmeTix.classicNoAd.christmas.activities.modes.playmode;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayModeActivity_MembersInjector implements MembersInjector<PlayModeActivity> {
  private final MembersInjector<AppCompatActivity> supertypeInjector;
  private final Provider<FragmentManager> mFragmentManagerProvider;
  private final Provider<Context> ctxProvider;
  private final Provider<ProgressDialog> progressDialogProvider;

  public PlayModeActivity_MembersInjector(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<FragmentManager> mFragmentManagerProvider,
      Provider<Context> ctxProvider,
      Provider<ProgressDialog> progressDialogProvider) {
    // These null checks run only when Java assertions are enabled; otherwise null providers are
    // stored without complaint.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mFragmentManagerProvider != null;
    this.mFragmentManagerProvider = mFragmentManagerProvider;
    assert ctxProvider != null;
    this.ctxProvider = ctxProvider;
    assert progressDialogProvider != null;
    this.progressDialogProvider = progressDialogProvider;
  }

  @Override
  public void injectMembers(PlayModeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before the activity's own three fields are assigned.
    supertypeInjector.injectMembers(instance);
    instance.mFragmentManager = mFragmentManagerProvider.get();
    instance.ctx = ctxProvider.get();
    instance.progressDialog = progressDialogProvider.get();
  }

  /**
   * A static factory that passes its arguments straight to the constructor in the same order.
   */
  public static MembersInjector<PlayModeActivity> create(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<FragmentManager> mFragmentManagerProvider,
      Provider<Context> ctxProvider,
      Provider<ProgressDialog> progressDialogProvider) {
    return new PlayModeActivity_MembersInjector(
        supertypeInjector, mFragmentManagerProvider, ctxProvider, progressDialogProvider);
  }
}
