/*
 * Fills LearningModeActivity's injected fields from one Provider per field. injectMembers first
 * runs the AppCompatActivity injector, then assigns ctx, mFragmentManager and progressDialog in
 * that order, taking a fresh get() from each provider. create is a static factory that takes the
 * same arguments as the constructor.
 */
package com.FenmeTix.classicNoAd.christmas.activities.modes.learningmode;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LearningModeActivity_MembersInjector implements MembersInjector<LearningModeActivity> {
  private final MembersInjector<AppCompatActivity> supertypeInjector;
  private final Provider<Context> ctxProvider;
  private final Provider<FragmentManager> mFragmentManagerProvider;
  private final Provider<ProgressDialog> progressDialogProvider;

  public LearningModeActivity_MembersInjector(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<Context> ctxProvider,
      Provider<FragmentManager> mFragmentManagerProvider,
      Provider<ProgressDialog> progressDialogProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider fails later,
    // inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert ctxProvider != null;
    this.ctxProvider = ctxProvider;
    assert mFragmentManagerProvider != null;
    this.mFragmentManagerProvider = mFragmentManagerProvider;
    assert progressDialogProvider != null;
    this.progressDialogProvider = progressDialogProvider;
  }

  @Override
  public void injectMembers(LearningModeActivity instance) {
    // Rejects a null target with a clear message before any injector is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.ctx = ctxProvider.get();
    instance.mFragmentManager = mFragmentManagerProvider.get();
    instance.progressDialog = progressDialogProvider.get();
  }

  public static MembersInjector<LearningModeActivity> create(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<Context> ctxProvider,
      Provider<FragmentManager> mFragmentManagerProvider,
      Provider<ProgressDialog> progressDialogProvider) {
    return new LearningModeActivity_MembersInjector(
        supertypeInjector, ctxProvider, mFragmentManagerProvider, progressDialogProvider);
  }
}
