/*
 * Assembles the graph for the background-music picker. The Builder takes a FragmentsModule and a
 * PickBackgroundMusicFragmentModule, and build() insists both are set. initialize() turns the
 * FragmentsModule into Context and ProgressDialog providers that feed one members injector.
 * inject() then fills a fragment's injected members from those providers and returns the same
 * fragment.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.fragments;

import android.app.ProgressDialog;
import android.content.Context;

import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.pickbackgroundmusic.PickBackgroundMusicFragment;
import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.pickbackgroundmusic.PickBackgroundMusicFragment_MembersInjector;
import com.FenmeTix.classicNoAd.christmas.dagger.di.Others.FragmentsModule;
import com.FenmeTix.classicNoAd.christmas.dagger.di.Others.FragmentsModule_ProvideContextFactory;
import com.FenmeTix.classicNoAd.christmas.dagger.di.Others.FragmentsModule_ProvideDialogFactory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerPickBackgroundMusicFragmentComponent implements PickBackgroundMusicFragmentComponent {
	private Provider<Context> provideContextProvider;
	private Provider<ProgressDialog> provideDialogProvider;
	private MembersInjector<PickBackgroundMusicFragment> pickBackgroundMusicFragmentMembersInjector;

	private DaggerPickBackgroundMusicFragmentComponent(Builder builder) {
		// This is checked only when the JVM runs with assertions enabled; the private constructor
		// is reached only through build(), which passes the builder itself.
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder() {
		return new Builder();
	}

	private void initialize(final Builder builder) {
		// Both providers must exist before the injector is created below, because it takes them as
		// passed; swapping the order would hand it null.
		this.provideContextProvider = FragmentsModule_ProvideContextFactory.create(builder.fragmentsModule);
		this.provideDialogProvider = FragmentsModule_ProvideDialogFactory.create(builder.fragmentsModule);
		this.pickBackgroundMusicFragmentMembersInjector = PickBackgroundMusicFragment_MembersInjector.create(MembersInjectors.noOp(), provideContextProvider, provideDialogProvider);
	}

	@Override
	public PickBackgroundMusicFragment inject(PickBackgroundMusicFragment pickBackgroundMusicFragment) {
		// Sets the fragment's members from the Context and ProgressDialog providers; the fragment
		// passed in is the one returned.
		pickBackgroundMusicFragmentMembersInjector.injectMembers(pickBackgroundMusicFragment);
		return pickBackgroundMusicFragment;
	}

	public static final class Builder {
		private PickBackgroundMusicFragmentModule pickBackgroundMusicFragmentModule;
		private FragmentsModule fragmentsModule;

		private Builder() {
		}

		public PickBackgroundMusicFragmentComponent build() {
			// This is checked before the picker module, so if neither is set the error names
			// fragmentsModule.
			if (fragmentsModule == null) {
				throw new IllegalStateException("fragmentsModule must be set");
			}
			if (pickBackgroundMusicFragmentModule == null) {
				throw new IllegalStateException("pickBackgroundMusicFragmentModule must be set");
			}
			return new DaggerPickBackgroundMusicFragmentComponent(this);
		}

		public Builder fragmentsModule(FragmentsModule fragmentsModule) {
			// Null is refused at once, so a module that was never set surfaces in build() as
			// IllegalStateException, while a null argument here throws NullPointerException.
			if (fragmentsModule == null) {
				throw new NullPointerException("fragmentsModule");
			}
			this.fragmentsModule = fragmentsModule;
			return this;
		}

		public Builder pickBackgroundMusicFragmentModule(PickBackgroundMusicFragmentModule pickBackgroundMusicFragmentModule) {
			if (pickBackgroundMusicFragmentModule == null) {
				throw new NullPointerException("pickBackgroundMusicFragmentModule");
			}
			this.pickBackgroundMusicFragmentModule = pickBackgroundMusicFragmentModule;
			return this;
		}
	}
}
