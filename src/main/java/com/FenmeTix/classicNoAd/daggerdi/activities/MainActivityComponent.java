/*
 * Declares the graph that injects MainActivity, combining bindings from MainActivityModule and
 * ApplicationModule.
 */
package com.FenmeTix.classicNoAd.daggerdi.activities;

import com.FenmeTix.classicNoAd.MainActivity;
import com.FenmeTix.classicNoAd.daggerdi.application.ApplicationModule;

import dagger.Component;

@Component(modules = {MainActivityModule.class, ApplicationModule.class})

public interface MainActivityComponent {

    void inject(MainActivity mainActivity);
}
