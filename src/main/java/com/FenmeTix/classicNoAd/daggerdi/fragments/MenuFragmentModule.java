/*
 * Provides the menu fragment's string list and MidiFilename list. Each method returns a new empty
 * ArrayList on every call, so no list is shared between injections.
 */
package com.FenmeTix.classicNoAd.daggerdi.fragments;

import com.FenmeTix.classicNoAd.fragments.MenuFragment;
import com.FenmeTix.classicNoAd.model.midi.MidiFilename;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;

@Module
public class MenuFragmentModule {
    private MenuFragment menuFragment;

    public MenuFragmentModule(MenuFragment menuFragment) {
        this.menuFragment = menuFragment;
    }

    @Provides
    ArrayList<String> provideArrayListString(){
        return new ArrayList<>();
    }

    @Provides
    ArrayList<MidiFilename> provideArrayListSong(){
        return new ArrayList<>();
    }
}
