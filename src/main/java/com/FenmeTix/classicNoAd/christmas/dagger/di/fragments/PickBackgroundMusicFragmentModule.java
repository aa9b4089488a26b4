/*
 * Module that only stores the fragment it is given; it declares no provider methods of its own.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.fragments;

import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.pickbackgroundmusic.PickBackgroundMusicFragment;

import dagger.Module;

@Module
public class PickBackgroundMusicFragmentModule {

	private PickBackgroundMusicFragment fragment;

	public PickBackgroundMusicFragmentModule(PickBackgroundMusicFragment fragment) {
		this.fragment = fragment;
	}

}
