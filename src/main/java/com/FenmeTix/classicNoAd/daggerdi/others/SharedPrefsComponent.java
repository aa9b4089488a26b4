/*
 * Declares the Dagger component that injects SharedPrefsProvider instances using
 * SharedPrefsModule.
 */
package com.FenmeTix.classicNoAd.daggerdi.others;

import com.FenmeTix.classicNoAd.utils.SharedPrefsProvider;

import dagger.Component;

@Component(modules = SharedPrefsModule.class)
public interface SharedPrefsComponent {

    void inject(SharedPrefsProvider session);

}
