/*
 * Declares the graph that injects GameFragment, taking the win and lost events and the progress
 * dialog from GameFragmentModule and the Context from ApplicationModule.
 */
package com.FenmeTix.classicNoAd.daggerdi.fragments;

import com.FenmeTix.classicNoAd.daggerdi.application.ApplicationModule;
import com.FenmeTix.classicNoAd.fragments.GameFragment;

import dagger.Component;

@Component(
        modules = {
                GameFragmentModule.class,
                ApplicationModule.class,
        }
)

public interface GameFragmentComponent {
    void inject(GameFragment fragment);
}
