/*
 * Difficulty levels; the generator assigns only EASY, MEDIUM and HARD, chosen from melody
 * progress.
 */
package com.FenmeTix.classicNoAd.model.piano;

public enum Difficulty {
	EASY, MEDIUM, NONE, HARD,
}
