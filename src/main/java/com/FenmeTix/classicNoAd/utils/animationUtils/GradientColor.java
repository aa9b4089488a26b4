/*
 * Holds a shared list of ten color ints in a fixed order. COLORS stays null until init() runs.
 */
package com.FenmeTix.classicNoAd.utils.animationUtils;

import android.graphics.Color;

import java.util.ArrayList;

public class GradientColor {

    public static ArrayList<Integer> COLORS;

    public static void init(){
        // Each call replaces the list with a new one, so calling init() again does not add
        // duplicates.
        COLORS = new ArrayList<>();

        COLORS.add(Color.parseColor("#FF2387E0"));
        COLORS.add(Color.parseColor("#FF2791DF"));
        COLORS.add(Color.parseColor("#FF2B9BDF"));
        COLORS.add(Color.parseColor("#FF2FA5DE"));
        COLORS.add(Color.parseColor("#FF33AFDE"));
        COLORS.add(Color.parseColor("#FF37B9DD"));
        COLORS.add(Color.parseColor("#FF3BC3DD"));
        COLORS.add(Color.parseColor("#FF3FCDDC"));
        COLORS.add(Color.parseColor("#FF43D7DC"));
        COLORS.add(Color.parseColor("#FF47E1DC"));
    }

}
