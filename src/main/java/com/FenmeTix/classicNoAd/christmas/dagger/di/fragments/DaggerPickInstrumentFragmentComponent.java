/*
 * Assembles the graph for the instrument picker. The Builder needs a FragmentsModule and a
 * PickInstrumentFragmentModule before build() succeeds. initialize() derives a single Context
 * provider from the FragmentsModule and hands it to the fragment's members injector. inject()
 * applies that injector and returns the same fragment.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.fragments;

import android.content.Context;

import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.pickinstrument.PickInstrumentFragment;
import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.pickinstrument.PickInstrumentFragment_MembersInjector;
import com.FenmeTix.classicNoAd.christmas.dagger.di.Others.FragmentsModule;
import com.FenmeTix.classicNoAd.christmas.dagger.di.Others.FragmentsModule_ProvideContextFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerPickInstrumentFragmentComponent implements PickInstrumentFragmentComponent {

	private Provider<Context> provideContextProvider;

	private MembersInjector<PickInstrumentFragment> pickInstrumentFragmentMembersInjector;

	private DaggerPickInstrumentFragmentComponent(Builder builder) {
		// This is enforced only with assertions enabled; the private constructor is reached only
		// through build().
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	private void initialize(final Builder builder) {
		// The provider is created before the injector below, which takes it as given; reversing
		// these lines would pass null.
		this.provideContextProvider = FragmentsModule_ProvideContextFactory.create(builder.fragmentsModule);
		this.pickInstrumentFragmentMembersInjector = PickInstrumentFragment_MembersInjector.create(MembersInjectors.noOp(), provideContextProvider);
	}

	@Override
	public PickInstrumentFragment inject(PickInstrumentFragment pickInstrumentFragment) {
		// Only the Context member is supplied, since the injector was built with that one
		// provider.
		pickInstrumentFragmentMembersInjector.injectMembers(pickInstrumentFragment);
		return pickInstrumentFragment;
	}

	public static final class Builder {
		private PickInstrumentFragmentModule pickInstrumentFragmentModule;
		private FragmentsModule fragmentsModule;

		private Builder() {
		}

		public PickInstrumentFragmentComponent build() {
			// The order of the checks decides the message: with both modules absent, the
			// fragmentsModule error is thrown.
			if (fragmentsModule == null) {
				throw new IllegalStateException("fragmentsModule must be set");
			}
			if (pickInstrumentFragmentModule == null) {
				throw new IllegalStateException("pickInstrumentFragmentModule must be set");
			}
			return new DaggerPickInstrumentFragmentComponent(this);
		}

		public Builder fragmentsModule(FragmentsModule fragmentsModule) {
			if (fragmentsModule == null) {
				throw new NullPointerException("fragmentsModule");
			}
			this.fragmentsModule = fragmentsModule;
			return this;
		}

		public Builder pickInstrumentFragmentModule(PickInstrumentFragmentModule pickInstrumentFragmentModule) {
			// Passing null fails here rather than later in build().
			if (pickInstrumentFragmentModule == null) {
				throw new NullPointerException("pickInstrumentFragmentModule");
			}
			this.pickInstrumentFragmentModule = pickInstrumentFragmentModule;
			return this;
		}
	}
}
