/*
 * A one-row tile with no note, marked excluded so that it counts as done when the piano checks
 * whether a row's buttons are all pushed.
 */
package com.FenmeTix.classicNoAd.model.piano;

public class Bonus extends Button {

	private BonusType type;

	public Bonus(int attachment, BonusType type) {
		super(null, attachment, 1);
		this.type = type;
		this.setExclude(true);
	}

	public BonusType getType() {
		return type;
	}

}
