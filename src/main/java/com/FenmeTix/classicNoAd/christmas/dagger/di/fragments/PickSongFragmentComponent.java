/*
 * Component over FragmentsModule and PickSongFragmentModule whose inject() fills a
 * PickSongFragment's members and returns the same fragment.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.fragments;

import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.PickSongFragment;
import com.FenmeTix.classicNoAd.christmas.dagger.di.Others.FragmentsModule;

import dagger.Component;

@Component(modules = {FragmentsModule.class, PickSongFragmentModule.class})
public interface PickSongFragmentComponent {
	PickSongFragment inject(PickSongFragment pickSongFragment);
}
