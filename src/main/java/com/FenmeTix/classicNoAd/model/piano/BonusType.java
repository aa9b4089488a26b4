/*
 * The kinds of bonus tile; the piano generator places only the default kind.
 */
package com.FenmeTix.classicNoAd.model.piano;

public enum BonusType {

	DEFAULT;

}
