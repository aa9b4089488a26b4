/*
 * Fixed XP awards, with getPlayXP turning a play score into one of four amounts.
 */
package com.FenmeTix.preferences.achievements;

public class XPConstants {
    public static final int CHANGE_XP = 10;
    public static final int CLICKS_XP = 1;
    public static final int LISTEN_XP = 30;
    public static final int LEARN_XP = 50;
    public static final int PLAY49_XP = 30;
    public static final int PLAY70_XP = 50;
    public static final int PLAY99_XP = 80;
    public static final int PLAY100_XP = 200;
    public static final int RECORD_XP = 200;

    /**
     * A score of exactly 1 gives 200, above 0.71 gives 80, above 0.5 gives 50, and anything else
     * gives 30, so 0.71 itself gives 50.
     */
    public static int getPlayXP(double score) {
        int result = 0;
        if (score == 1) {
            result = PLAY100_XP;
        } else if (score > 0.71) {
            result = PLAY99_XP;
        } else if (score > 0.5) {
            result = PLAY70_XP;
        } else {
            result = PLAY49_XP;
        }
        return result;
    }
}
