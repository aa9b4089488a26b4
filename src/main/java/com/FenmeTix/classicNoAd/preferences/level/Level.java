package com.FenmeTix.classicNoAd.preferences.level;

/**
 * One player level: xp is the running total needed, increment the step to the next level.
 */
public class Level {
    int level;
    int xp;
    int increment;

    /**
     * xp is the total needed to reach this level, not the step up from the previous one.
     */
    public Level(int level, int xp, int increment) {
        this.level = level;
        this.xp = xp;
        this.increment = increment;
    }

    public int getXp() {
        return xp;
    }
}
