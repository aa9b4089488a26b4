/*
 * Module that keeps the song-picker fragment so it can supply a Google Analytics Tracker
 * configured from the app_tracker XML resource.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.fragments;

import android.support.v4.app.Fragment;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.PickSongFragment;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import dagger.Module;
import dagger.Provides;

@Module
public class PickSongFragmentModule {

	private Fragment fragment;

	public PickSongFragmentModule(PickSongFragment fragment) {
		this.fragment = fragment;
	}

	@Provides
	Tracker provideTracker() {
		// Uses the fragment's current context, so the fragment must be attached when this runs.
		return GoogleAnalytics.getInstance(fragment.getContext()).newTracker(R.xml.app_tracker);
	}
}
