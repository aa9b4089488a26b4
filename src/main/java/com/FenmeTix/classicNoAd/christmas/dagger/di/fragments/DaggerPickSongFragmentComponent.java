/*
 * Assembles the graph for the song picker. The Builder needs a FragmentsModule and a
 * PickSongFragmentModule. initialize() builds Context and ProgressDialog providers from the first
 * module and a Tracker provider from the second. All three feed one members injector, which
 * inject() applies before returning the same fragment.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.fragments;

import android.app.ProgressDialog;
import android.content.Context;

import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.PickSongFragment;
import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.PickSongFragment_MembersInjector;
import com.FenmeTix.classicNoAd.christmas.dagger.di.Others.FragmentsModule;
import com.FenmeTix.classicNoAd.christmas.dagger.di.Others.FragmentsModule_ProvideContextFactory;
import com.FenmeTix.classicNoAd.christmas.dagger.di.Others.FragmentsModule_ProvideDialogFactory;
import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerPickSongFragmentComponent implements PickSongFragmentComponent {

	private Provider<Tracker> provideTrackerProvider;

	private Provider<Context> provideContextProvider;

	private Provider<ProgressDialog> provideDialogProvider;

	private MembersInjector<PickSongFragment> pickSongFragmentMembersInjector;

	private DaggerPickSongFragmentComponent(Builder builder) {
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	private void initialize(final Builder builder) {
		this.provideContextProvider = FragmentsModule_ProvideContextFactory.create(builder.fragmentsModule);
		this.provideDialogProvider = FragmentsModule_ProvideDialogFactory.create(builder.fragmentsModule);
		// Unlike the context and dialog providers, this one is built from the song module, which
		// is why build() requires that module to be set.
		this.provideTrackerProvider = PickSongFragmentModule_ProvideTrackerFactory.create(builder.pickSongFragmentModule);
		// The providers above must be assigned first; the injector receives them in this order:
		// context, dialog, tracker.
		this.pickSongFragmentMembersInjector = PickSongFragment_MembersInjector.create(MembersInjectors.noOp(), provideContextProvider, provideDialogProvider, provideTrackerProvider);
	}

	@Override
	public PickSongFragment inject(PickSongFragment pickSongFragment) {
		// Fills the fragment from the three providers and returns the same instance passed in.
		pickSongFragmentMembersInjector.injectMembers(pickSongFragment);
		return pickSongFragment;
	}

	public static final class Builder {
		private PickSongFragmentModule pickSongFragmentModule;
		private FragmentsModule fragmentsModule;

		private Builder() {
		}

		public PickSongFragmentComponent build() {
			// fragmentsModule is checked first, so if both modules are missing the message names
			// it.
			if (fragmentsModule == null) {
				throw new IllegalStateException("fragmentsModule must be set");
			}
			if (pickSongFragmentModule == null) {
				throw new IllegalStateException("pickSongFragmentModule must be set");
			}
			return new DaggerPickSongFragmentComponent(this);
		}

		public Builder fragmentsModule(FragmentsModule fragmentsModule) {
			if (fragmentsModule == null) {
				throw new NullPointerException("fragmentsModule");
			}
			this.fragmentsModule = fragmentsModule;
			return this;
		}

		public Builder pickSongFragmentModule(PickSongFragmentModule pickSongFragmentModule) {
			// Because null is rejected here, any build() that succeeds has both modules non-null.
			if (pickSongFragmentModule == null) {
				throw new NullPointerException("pickSongFragmentModule");
			}
			this.pickSongFragmentModule = pickSongFragmentModule;
			return this;
		}
	}
}
