/*
 * Sets PickSongFragment's context, progress dialog and analytics Tracker fields from Dagger
 * providers. Before that, it runs the injector for the Fragment supertype. create is the factory
 * that builds this injector from the four dependencies.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PickSongFragment_MembersInjector implements MembersInjector<PickSongFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<Context> ctxProvider;
  private final Provider<ProgressDialog> progressDialogProvider;
  private final Provider<Tracker> mTrackerProvider;

  public PickSongFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<Context> ctxProvider,
      Provider<ProgressDialog> progressDialogProvider,
      Provider<Tracker> mTrackerProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider goes unnoticed
    // until injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert ctxProvider != null;
    this.ctxProvider = ctxProvider;
    assert progressDialogProvider != null;
    this.progressDialogProvider = progressDialogProvider;
    assert mTrackerProvider != null;
    this.mTrackerProvider = mTrackerProvider;
  }

  @Override  
  public void injectMembers(PickSongFragment instance) {  
    if (instance == null) {  
      // Fails fast with a clear message instead of failing on the first field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // The supertype injector runs first so that inherited members are filled before this
    // fragment's own fields.
    supertypeInjector.injectMembers(instance);
    // Each field gets whatever its provider returns on this call; whether that is a shared or a
    // new instance depends on the provider's binding.
    instance.ctx = ctxProvider.get();
    instance.progressDialog = progressDialogProvider.get();
    instance.mTracker = mTrackerProvider.get();
  }

  public static MembersInjector<PickSongFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<Context> ctxProvider,
      Provider<ProgressDialog> progressDialogProvider,
      Provider<Tracker> mTrackerProvider) {  
    return new PickSongFragment_MembersInjector(supertypeInjector, ctxProvider, progressDialogProvider, mTrackerProvider);  
  }
}
