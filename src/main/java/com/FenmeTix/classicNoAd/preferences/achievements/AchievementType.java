/*
 * Names the categories an achievement can belong to.
 */
package com.FenmeTix.classicNoAd.preferences.achievements;

public enum AchievementType {
    SONGS,
    TAP,
    DAYS,
    LEVEL,
    TIMER,
    COMPLETE,
    MOZART,
    BEETHOVEN,
    BACH,
    BONUS,
    PERFECT
}
