/*
 * Global display values; SCREEN_WIDTH stays 0 until calculateAll runs.
 */
package com.FenmeTix.globals;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class GPXSet {
    public static int SCREEN_WIDTH;

    public static double BLACK_TO_WHITE_RATIO = 0.9;

    public static void calculateAll(){
        DisplayMetrics res = Resources.getSystem().getDisplayMetrics();
        // Takes the longer side whatever the orientation, so 1080x1920 yields 1920.
        SCREEN_WIDTH = (res.widthPixels > res.heightPixels) ? res.widthPixels : res.heightPixels;
    }
}
