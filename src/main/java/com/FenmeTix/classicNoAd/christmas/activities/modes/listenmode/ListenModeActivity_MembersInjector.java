/*
 * Injects dependencies into a ListenModeActivity. Superclass members are filled first, then ctx
 * and progressDialog are read from their providers. create is the static factory the component
 * uses to build it.
 */
package com.FenmeTix.classicNoAd.christmas.activities.modes.listenmode;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListenModeActivity_MembersInjector implements MembersInjector<ListenModeActivity> {
  private final MembersInjector<AppCompatActivity> supertypeInjector;
  private final Provider<Context> ctxProvider;
  private final Provider<ProgressDialog> progressDialogProvider;

  public ListenModeActivity_MembersInjector(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<Context> ctxProvider,
      Provider<ProgressDialog> progressDialogProvider) {
    // Java assertions run only when enabled, so these checks cannot be relied on to reject null
    // providers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert ctxProvider != null;
    this.ctxProvider = ctxProvider;
    assert progressDialogProvider != null;
    this.progressDialogProvider = progressDialogProvider;
  }

  @Override
  public void injectMembers(ListenModeActivity instance) {
    // A null target is rejected before any provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass is injected before the activity's own fields, matching class hierarchy order.
    supertypeInjector.injectMembers(instance);
    // A provider is asked once per injection, and each field gets whatever that call returns.
    instance.ctx = ctxProvider.get();
    instance.progressDialog = progressDialogProvider.get();
  }

  public static MembersInjector<ListenModeActivity> create(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<Context> ctxProvider,
      Provider<ProgressDialog> progressDialogProvider) {
    return new ListenModeActivity_MembersInjector(
        supertypeInjector, ctxProvider, progressDialogProvider);
  }
}
