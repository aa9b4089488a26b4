/*
 * Dagger module that hands out the Application it was built with as the Context binding, so
 * consumers get the application-wide context.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.application;

import android.app.Application;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

/**
 * Dagger's application module. Provides Application's context.
 *
 */
@Module
public final class PianoApplicationModule {

	private final Application application;

	public PianoApplicationModule(Application application) {
		this.application = application;
	}

	@Provides
	Context provideContext() {
		return application;
	}
}
