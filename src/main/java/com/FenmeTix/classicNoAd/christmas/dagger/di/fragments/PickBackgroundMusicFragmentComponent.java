/*
 * Component that joins FragmentsModule and PickBackgroundMusicFragmentModule; its single method
 * fills a PickBackgroundMusicFragment's injected members and returns that fragment.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.fragments;

import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.pickbackgroundmusic.PickBackgroundMusicFragment;
import com.FenmeTix.classicNoAd.christmas.dagger.di.Others.FragmentsModule;

import dagger.Component;

@Component(modules = {FragmentsModule.class, PickBackgroundMusicFragmentModule.class})
public interface PickBackgroundMusicFragmentComponent {
	PickBackgroundMusicFragment inject(PickBackgroundMusicFragment pickBackgroundMusicFragment);
}
