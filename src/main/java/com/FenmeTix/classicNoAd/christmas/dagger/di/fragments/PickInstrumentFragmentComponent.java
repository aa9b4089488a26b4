/*
 * Component built from FragmentsModule and PickInstrumentFragmentModule; inject() fills the given
 * fragment's members and hands the same object back.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.fragments;

import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.pickinstrument.PickInstrumentFragment;
import com.FenmeTix.classicNoAd.christmas.dagger.di.Others.FragmentsModule;

import dagger.Component;

@Component(modules = {FragmentsModule.class, PickInstrumentFragmentModule.class})
public interface PickInstrumentFragmentComponent {
	PickInstrumentFragment inject(PickInstrumentFragment pickInstrumentFragment);
}
