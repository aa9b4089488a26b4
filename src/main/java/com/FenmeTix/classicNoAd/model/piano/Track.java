/*
 * One column of the board: buttons indexed by row, with null for empty cells and multi-row buttons
 * repeated across their rows.
 */
package com.FenmeTix.classicNoAd.model.piano;

import java.util.ArrayList;
import java.util.List;

public class Track {

	private List<Button> track;

	public Track() {
		track = new ArrayList<Button>();
	}

	public List<Button> getTrack() {
		return track;
	}

}
