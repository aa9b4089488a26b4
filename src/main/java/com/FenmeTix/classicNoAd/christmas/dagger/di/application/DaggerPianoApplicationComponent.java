/*
 * Builds the application-wide object graph. A Builder collects the PianoApplicationModule, build()
 * rejects a missing module, and the constructor wires a Context provider from that module. Callers
 * then use context() for the application context and injectApplication() to pass the application
 * through.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.application;

import android.content.Context;

import com.FenmeTix.classicNoAd.christmas.PianoApplication;

import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerPianoApplicationComponent implements PianoApplicationComponent {

	private Provider<Context> provideContextProvider;

	private DaggerPianoApplicationComponent(Builder builder) {

		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {

		return new Builder();
	}

	private void initialize(final Builder builder) {

		// The provider is created once here and reused by every context() call.
		this.provideContextProvider = PianoApplicationModule_ProvideContextFactory.create(builder.pianoApplicationModule);
	}

	@Override
	public PianoApplication injectApplication(PianoApplication application) {

		// The no-op injector sets nothing on the application, so the same instance comes back
		// unchanged.
		MembersInjectors.<PianoApplication>noOp().injectMembers(application);
		return application;
	}

	@Override
	public Context context() {

		return provideContextProvider.get();
	}

	public static final class Builder {

		private PianoApplicationModule pianoApplicationModule;

		private Builder() {
		}

		public PianoApplicationComponent build() {

			if (pianoApplicationModule == null) {
				// No default module is created here, so calling build() without
				// pianoApplicationModule(...) fails.
				throw new IllegalStateException("pianoApplicationModule must be set");
			}
			return new DaggerPianoApplicationComponent(this);
		}

		public Builder pianoApplicationModule(PianoApplicationModule pianoApplicationModule) {

			if (pianoApplicationModule == null) {
				throw new NullPointerException("pianoApplicationModule");
			}
			this.pianoApplicationModule = pianoApplicationModule;
			return this;
		}
	}
}
