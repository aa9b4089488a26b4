/*
 * Kinds of achievement; the session matches the PIANO_KEYS, PLAY_MODE, LEARN_MODE, KEYBOARD and
 * LEVELS slots against its counters, timer and level.
 */
package com.FenmeTix.preferences.achievements;

public enum AchievementsType {
    PIANO_KEYS,
    PLAY_MODE,
    LEARN_MODE,
    SCORE_MODE,
    COLLECT_MODE,
    KEYBOARD,
    LEVELS
}
