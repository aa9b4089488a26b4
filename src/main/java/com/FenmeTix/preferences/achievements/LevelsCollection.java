/*
 * Builds 200 cumulative XP thresholds, each gap 20 larger than the one before: 100, 250, 420, 610
 * and so on.
 */
package com.FenmeTix.preferences.achievements;

import java.util.ArrayList;

public class LevelsCollection {
    public static ArrayList<Level> LEVELS;
    public static int increment = 150;
    public static int incIncrement = 20;
    public static int exp = 100;

    public static void init() {
        LEVELS = new ArrayList<>();
        LEVELS.add(new Level(1, exp, increment));
        for (int i = 2 ; i <= 200 ; i++) {
            // init changes the static fields it reads, so a second call would continue from the
            // last values.
            exp += increment;
            increment += incIncrement;
            LEVELS.add(new Level(i, exp, increment));
        }
    }
}
