/*
 * Builds the 200-entry LEVELS table of XP thresholds; the gap between thresholds grows by
 * incIncrement at each level.
 */
package com.FenmeTix.classicNoAd.preferences.level;

import java.util.ArrayList;

public class LevelsCollection {

    public static ArrayList<Level> LEVELS;
    public static int increment = 150;
    public static int incIncrement = 100;
    public static int exp = 100;

    public static void init(){
        // Resetting first makes repeated init calls build the same table; the thresholds run 100,
        // 250, 500, 850 and so on.
        resetValues();
        LEVELS = new ArrayList<>();
        LEVELS.add(new Level(1, exp, increment));
        for (int i = 2; i <= 200; i++){
            exp += increment;
            increment += incIncrement;
            LEVELS.add(new Level(i, exp, increment));
        }

    }

    private static void resetValues(){
        incIncrement = 100;
        increment = 150;
        exp = 100;
    }

}
