/*
 * Decides when a dialog may be shown, keeping one timestamp in its own private preferences file. A
 * stored -1 means the dialog is off for good; any other value is the time of the last
 * postponement.
 */
package com.FenmeTix.classicNoAd.preferences.rate;

import android.content.Context;
import android.content.SharedPreferences;

public class Rate {
    private static String PREFS = "com.fenmetix.classicnoad.preferences.rate.rate";

    private static String lastPromptTime = "prompttime";

    private static long postponeTime = 24 * 60 * 60 * 1000; //24 hours

    public static void postponeFor24H(Context ctx){
        SharedPreferences sp = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // shouldShowDialog stays false until 24 hours after this time have passed.
        editor.putLong(lastPromptTime, System.currentTimeMillis());
        // commit writes synchronously, so the new time is on disk before this method returns.
        editor.commit();
    }

    public static void disable(Context ctx){
        SharedPreferences sp = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(lastPromptTime, -1);
        editor.commit();
    }

    public static boolean shouldShowDialog(Context ctx){
        SharedPreferences sp = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // -2 marks a value that was never stored. It is then replaced by a small fixed time, but
        // the check below still uses -2, so the first call returns true.
        long lastTime = sp.getLong(lastPromptTime, -2);
        if (lastTime == -1){
            return false;
        }
        if (lastTime == -2){
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong(lastPromptTime, 900000L);
            editor.commit();
        }
        return System.currentTimeMillis() - lastTime > postponeTime;
    }

}
