/*
 * Dagger's member injector for MainActivity holds the superclass injector and one provider for
 * each @Inject field. injectMembers runs the superclass injection first and then copies one value
 * from each provider into the activity's fields. create is the static factory the generated
 * component uses to build it.
 */
package com.FenmeTix.classicNoAd;

import android.media.AudioManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import dagger.MembersInjector;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<AppCompatActivity> supertypeInjector;
  private final Provider<Calendar> calendarProvider;
  private final Provider<FragmentManager> mFragmentManagerProvider;
  private final Provider<AudioManager> mVOLUMEProvider;
  private final Provider<ArrayList<DialogFragment>> dialogsProvider;

  public MainActivity_MembersInjector(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<Calendar> calendarProvider,
      Provider<FragmentManager> mFragmentManagerProvider,
      Provider<AudioManager> mVOLUMEProvider,
      Provider<ArrayList<DialogFragment>> dialogsProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider is accepted
    // and fails later at get().
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert calendarProvider != null;
    this.calendarProvider = calendarProvider;
    assert mFragmentManagerProvider != null;
    this.mFragmentManagerProvider = mFragmentManagerProvider;
    assert mVOLUMEProvider != null;
    this.mVOLUMEProvider = mVOLUMEProvider;
    assert dialogsProvider != null;
    this.dialogsProvider = dialogsProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Null is rejected explicitly before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Whether each get() returns a new or a shared instance depends on the component's bindings.
    instance.calendar = calendarProvider.get();
    instance.mFragmentManager = mFragmentManagerProvider.get();
    instance.mVOLUME = mVOLUMEProvider.get();
    instance.dialogs = dialogsProvider.get();
  }

  public static MembersInjector<MainActivity> create(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<Calendar> calendarProvider,
      Provider<FragmentManager> mFragmentManagerProvider,
      Provider<AudioManager> mVOLUMEProvider,
      Provider<ArrayList<DialogFragment>> dialogsProvider) {
    return new MainActivity_MembersInjector(
        supertypeInjector, calendarProvider, mFragmentManagerProvider, mVOLUMEProvider, dialogsProvider);
  }
}
