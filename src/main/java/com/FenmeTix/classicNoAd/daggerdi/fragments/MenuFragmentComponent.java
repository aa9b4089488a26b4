/*
 * Declares the graph that injects MenuFragment, taking its two lists from MenuFragmentModule and
 * its Context from ApplicationModule.
 */
package com.FenmeTix.classicNoAd.daggerdi.fragments;

import com.FenmeTix.classicNoAd.daggerdi.application.ApplicationModule;
import com.FenmeTix.classicNoAd.fragments.MenuFragment;

import dagger.Component;

@Component(
        modules = {
                MenuFragmentModule.class,
                ApplicationModule.class,
        }
)

public interface MenuFragmentComponent {
    void inject(MenuFragment fragment);
}
