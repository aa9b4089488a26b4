/*
 * Declares the component that injects a ListenModeActivity from PianoModule and hands the same
 * activity back.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.activities;

import com.FenmeTix.classicNoAd.christmas.activities.modes.listenmode.ListenModeActivity;
import com.FenmeTix.classicNoAd.christmas.dagger.di.Others.PianoModule;

import dagger.Component;

@Component(modules = PianoModule.class)
public interface ListenModeActivityComponent {

    ListenModeActivity inject(ListenModeActivity activity);
}
