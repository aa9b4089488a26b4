/*
 * Module that holds the fragment passed to its constructor; it has no provider methods.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.fragments;

import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.pickinstrument.PickInstrumentFragment;

import dagger.Module;

@Module
public class PickInstrumentFragmentModule {
	private PickInstrumentFragment fragment;

	public PickInstrumentFragmentModule(PickInstrumentFragment fragment) {
		this.fragment = fragment;
	}

}
