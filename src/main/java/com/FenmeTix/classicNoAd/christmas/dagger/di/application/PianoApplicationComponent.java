package com.FenmeTix.classicNoAd.christmas.dagger.di.application;

import android.content.Context;

import com.FenmeTix.classicNoAd.christmas.PianoApplication;

import dagger.Component;

/**
 * Dagger's Interface Component in application scope. Exports its dependencies.
 *
 */
@Component(modules = {PianoApplicationModule.class})
public interface PianoApplicationComponent {

	// Returns the same instance it was given, so the call can be chained.
	PianoApplication injectApplication(PianoApplication application);

	// Exposes the application-wide Context bound by PianoApplicationModule.
	Context context();
}
