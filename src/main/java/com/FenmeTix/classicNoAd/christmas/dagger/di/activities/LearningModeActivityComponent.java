/*
 * Declares the component that fills a LearningModeActivity's injected fields from PianoModule;
 * inject returns the same activity it was given.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.activities;

import com.FenmeTix.classicNoAd.christmas.activities.modes.learningmode.LearningModeActivity;
import com.FenmeTix.classicNoAd.christmas.dagger.di.Others.PianoModule;

import dagger.Component;

@Component(modules = PianoModule.class)
public interface LearningModeActivityComponent {

    LearningModeActivity inject(LearningModeActivity activity);
}
