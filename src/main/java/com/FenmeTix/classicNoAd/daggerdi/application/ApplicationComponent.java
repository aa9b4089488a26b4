/*
 * Declares the application-level graph built from ApplicationModule. It injects
 * PianoTilesApplication and exposes the bound Context to callers.
 */
package com.FenmeTix.classicNoAd.daggerdi.application;

import android.content.Context;

import com.FenmeTix.classicNoAd.PianoTilesApplication;

import dagger.Component;

@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    void injectApplication(PianoTilesApplication application);

    Context context();
}
