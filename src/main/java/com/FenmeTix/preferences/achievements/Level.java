package com.FenmeTix.preferences.achievements;

/**
 * A level: the XP at which it is complete and the XP it spans.
 */
public class Level {

    private int number;
    private int xp;
    private int increment;

    /**
     * The level starts at xp minus increment; for example, with xp 300 and increment 100 it runs
     * from 200 to 300.
     */
    public Level(int number, int xp, int increment) {
        this.number = number;
        this.xp = xp;
        this.increment = increment;
    }

    public int getXp() {
        return xp;
    }

    public int getIncrement() {
        return increment;
    }
}
