/*
 * A tile that covers length consecutive rows of one track, starting at row attachment. It holds
 * the note it plays, or null for start and bonus tiles, along with its play state: pushed,
 * excluded, activated and a fill value. The piano stores the same Button object in every row it
 * covers, so setting state on it affects all of those cells together.
 */
package com.FenmeTix.classicNoAd.model.piano;

import com.FenmeTix.classicNoAd.model.melody.Note;

public class Button {

	private Note note;

	/**
	 * Index of the first row the button covers; the last covered row is attachment + length - 1.
	 */
	private int attachment;

	private int length;

	private boolean push = false;

	/**
	 * Excluded buttons count as satisfied in the piano's pushed check, the same as pushed ones.
	 */
	private boolean exclude = false;

	private boolean activated;

	private float fill = 0;

	public Button(Note note, int attachment, int length) {
		super();
		this.note = note;
		this.attachment = attachment;
		this.length = length;
	}

	public int getAttachment() {
		return attachment;
	}

	public int getLength() {
		return length;
	}

	public Note getNote() {
		return note;
	}

	public boolean isPush() {
		return push;
	}

	public void setPush(boolean push) {
		this.push = push;
	}

	public boolean isExclude() {
		return exclude;
	}

	public void setExclude(boolean exclude) {
		this.exclude = exclude;
	}

	public float getFill() {
		return fill;
	}

	public void setFill(float fill) {
		this.fill = fill;
	}

	public boolean isActivated() {
		return activated;
	}

	public void setActivated(boolean activated) {
		this.activated = activated;
	}

}
