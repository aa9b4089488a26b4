/*
 * Fills a shared static list with seven rewards, numbered 1 to 7, when init is called.
 */
package com.FenmeTix.classicNoAd.preferences.dailyReward;

import java.util.ArrayList;

public class DailyRewardCollection {
    public static final ArrayList<DailyReward> REWARDS = new ArrayList<>();

    /**
     * The list is empty until this runs. Each call appends all seven entries again, so a second
     * call leaves fourteen.
     */
    public static void init () {
        REWARDS.add(new DailyReward(1, DailyRewardType.NOTE, 100));
        REWARDS.add(new DailyReward(2, DailyRewardType.DIAMOND, 3));
        REWARDS.add(new DailyReward(3, DailyRewardType.MULTIPLIER, 12));
        REWARDS.add(new DailyReward(4, DailyRewardType.SONG, 1));
        REWARDS.add(new DailyReward(5, DailyRewardType.NOTE, 500));
        REWARDS.add(new DailyReward(6, DailyRewardType.DIAMOND, 10));
        REWARDS.add(new DailyReward(7, DailyRewardType.MULTIPLIER, 24));
    }
}
