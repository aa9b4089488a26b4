/*
 * Fills the injected fields of a MenuFragment: it first runs the Fragment supertype injector, then
 * sets filesList, songsList and ctx from their providers, calling get once per field on every
 * injection. The static create method only forwards to the constructor.
 */
package com.FenmeTix.classicNoAd.fragments;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.FenmeTix.classicNoAd.model.midi.MidiFilename;

import dagger.MembersInjector;

import java.util.ArrayList;

import javax.inject.Provider;

public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  private final MembersInjector<Fragment> supertypeInjector;
  private final Provider<ArrayList<String>> filesListProvider;
  private final Provider<ArrayList<MidiFilename>> songsListProvider;
  private final Provider<Context> ctxProvider;

  public MenuFragment_MembersInjector(
      MembersInjector<Fragment> supertypeInjector,
      Provider<ArrayList<String>> filesListProvider,
      Provider<ArrayList<MidiFilename>> songsListProvider,
      Provider<Context> ctxProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert filesListProvider != null;
    this.filesListProvider = filesListProvider;
    assert songsListProvider != null;
    this.songsListProvider = songsListProvider;
    assert ctxProvider != null;
    this.ctxProvider = ctxProvider;
  }

  @Override
  public void injectMembers(MenuFragment instance) {
    // A null fragment is refused with a NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.filesList = filesListProvider.get();
    instance.songsList = songsListProvider.get();
    instance.ctx = ctxProvider.get();
  }

  public static MembersInjector<MenuFragment> create(
      MembersInjector<Fragment> supertypeInjector,
      Provider<ArrayList<String>> filesListProvider,
      Provider<ArrayList<MidiFilename>> songsListProvider,
      Provider<Context> ctxProvider) {
    return new MenuFragment_MembersInjector(
        supertypeInjector, filesListProvider, songsListProvider, ctxProvider);
  }
}
