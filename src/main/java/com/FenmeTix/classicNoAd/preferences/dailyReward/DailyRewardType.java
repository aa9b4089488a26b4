/*
 * Lists the four kinds of daily reward that DailyRewardCollection entries use.
 */
package com.FenmeTix.classicNoAd.preferences.dailyReward;

public enum DailyRewardType {
    MULTIPLIER, NOTE, DIAMOND, SONG;

}
