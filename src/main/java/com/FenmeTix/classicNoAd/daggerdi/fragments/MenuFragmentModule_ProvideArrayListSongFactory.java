/*
 * Hands Dagger the song list from MenuFragmentModule.provideArrayListSong. Each get calls the
 * module again, so whether callers share one list is up to the module, and a null result is
 * rejected.
 */
package com.FenmeTix.classicNoAd.daggerdi.fragments;

import com.FenmeTix.classicNoAd.model.midi.MidiFilename;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.ArrayList;

public final class MenuFragmentModule_ProvideArrayListSongFactory implements Factory<ArrayList<MidiFilename>> {
  private final MenuFragmentModule module;

  public MenuFragmentModule_ProvideArrayListSongFactory(MenuFragmentModule module) {
    // The assert only checks when assertions are enabled; otherwise a null module is kept and
    // fails later, in get.
    assert module != null;
    this.module = module;
  }

  @Override
  public ArrayList<MidiFilename> get() {
    return Preconditions.checkNotNull(
        module.provideArrayListSong(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ArrayList<MidiFilename>> create(MenuFragmentModule module) {
    return new MenuFragmentModule_ProvideArrayListSongFactory(module);
  }
}
