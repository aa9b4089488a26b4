/*
 * Holds fixed XP rewards and maps a completion fraction to a play reward.
 */
package com.FenmeTix.classicNoAd.preferences.level;

public class XPConstants {
    public static final int LOGIN_XP = 100;

    public static final int PLAY_XP = 20;
    public static final int PLAY100_XP = 100;
    public static final int PLAY99_XP = 30;
    public static final int PLAY70_XP = 20;
    public static final int PLAY49_XP = 10;

    public static int getPlayXP(double finished){
        // A fraction of exactly 1 gives 100, above 0.71 gives 30, above 0.5 gives 20, and anything
        // else, including 0.71 itself, gives 10.
        return finished == 1 ? PLAY100_XP : (finished > 0.71 ? PLAY99_XP : (finished > 0.5 ? PLAY70_XP : PLAY49_XP));
    }
}
