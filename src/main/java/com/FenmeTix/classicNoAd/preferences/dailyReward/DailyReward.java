package com.FenmeTix.classicNoAd.preferences.dailyReward;

/**
 * The reward of one streak day; for MULTIPLIER the quantity is in hours.
 */
public class DailyReward {
    int day;
    DailyRewardType type;
    int quantity;

    /**
     * Stored as given. The unit of quantity depends on type, for example hours for MULTIPLIER.
     */
    public DailyReward(int day, DailyRewardType type, int quantity) {
        this.day = day;
        this.type = type;
        this.quantity = quantity;
    }

    public DailyRewardType getType() {
        return type;
    }

    public int getQuantity() {
        return quantity;
    }
}
