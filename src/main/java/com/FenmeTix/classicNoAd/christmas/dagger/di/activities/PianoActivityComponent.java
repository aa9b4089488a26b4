/*
 * Declares the component that injects a PianoActivity from PianoActivityModule's provisions.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.activities;

import com.FenmeTix.classicNoAd.christmas.activities.piano.PianoActivity;

import dagger.Component;

@Component(modules = PianoActivityModule.class)
public interface PianoActivityComponent {

    PianoActivity inject(PianoActivity activity);
}
