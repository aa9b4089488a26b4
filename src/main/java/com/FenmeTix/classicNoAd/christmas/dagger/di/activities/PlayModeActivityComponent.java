/*
 * Declares the component that injects a PlayModeActivity from PianoModule and returns that same
 * activity.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.activities;

import com.FenmeTix.classicNoAd.christmas.activities.modes.playmode.PlayModeActivity;
import com.FenmeTix.classicNoAd.christmas.dagger.di.Others.PianoModule;

import dagger.Component;

@Component(modules = PianoModule.class)
public interface PlayModeActivityComponent {

    PlayModeActivity inject(PlayModeActivity activity);
}
