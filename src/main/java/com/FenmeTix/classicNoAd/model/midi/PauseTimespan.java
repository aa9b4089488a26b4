/*
 * Builds a note timespan at a timestamp, passing zero for both remaining constructor values.
 */
package com.FenmeTix.classicNoAd.model.midi;

public class PauseTimespan extends NoteTimespan {

	public PauseTimespan(long timestamp) {
		super(timestamp, 0, 0);
	}

}
