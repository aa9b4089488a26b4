/*
 * Tracks a free-song credit count and a timed score multiplier, both persisted through
 * SharedPrefsProvider so they outlive this object. getInstance supplies one shared instance.
 * initializeMultiplier records a start time, a duration and a factor, and getMultiplier compares
 * these against elapsed time.
 */
package com.FenmeTix.classicNoAd.preferences.dailyReward;

import android.content.Context;

import com.FenmeTix.classicNoAd.preferences.constants.SharedPrefsKeys;
import com.FenmeTix.classicNoAd.utils.SharedPrefsProvider;

public class DailyRewardSession {

    private Context ctx;

    public DailyRewardSession(Context ctx) {
        this.ctx = ctx;
    }

    private static DailyRewardSession instance;

    /**
     * Only the first call's ctx is kept. Later calls return that same instance whatever context
     * they pass.
     */
    public static DailyRewardSession getInstance(Context ctx) {
        if (instance == null) {
            instance = new DailyRewardSession(ctx);

        }
        return instance;
    }

    /**
     * Reads the stored count (0 if absent) and writes back that count plus one.
     */
    public void addFreeSong(){
        SharedPrefsProvider.getInstance().getEditor().putInt(SharedPrefsKeys.DAILY_SONG, getSongs()+1).apply();
    }

    public void decreaseSongsCounter(){
        SharedPrefsProvider.getInstance().getEditor().putInt(SharedPrefsKeys.DAILY_SONG, getSongs()-1).apply();
    }

    /**
     * Spends one credit and returns true only when the count is above 0, so this method never
     * takes the count below zero.
     */
    public boolean getFreeSong(){
        boolean hasFreeSong = false;
        if(getSongs() > 0){
            decreaseSongsCounter();
            hasFreeSong = true;
        }

        return hasFreeSong;
    }

    public int getSongs() {
        return SharedPrefsProvider.getInstance().getSharedPreferences().getInt(SharedPrefsKeys.DAILY_SONG, 0);
    }

    public void initializeMultiplier(int time){
        long timeStart = System.nanoTime();

        SharedPrefsProvider.getInstance().getEditor().putLong(SharedPrefsKeys.DAILY_MULTIPLIER_START, timeStart).apply();
        // Hours become seconds: 12 stores 43200 and 24 stores 86400. The factor is 4 for exactly
        // 24 and 2 for any other value.
        SharedPrefsProvider.getInstance().getEditor().putInt(SharedPrefsKeys.DAILY_MULTIPLIER_TIME, time*60*60).apply();
        int value = 2 ;
        if(time == 24){
            value = 4;

        }
        SharedPrefsProvider.getInstance().getEditor().putInt(SharedPrefsKeys.DAILY_MULTIPLIER_VALUE, value).apply();
    }

    public int getMultiplier(){
        long endTimer = System.nanoTime();
        // Elapsed nanoseconds divided by 1e9 give seconds, which intValue truncates. For example,
        // 3600.7 s becomes 3600, within 43200, so a 12-hour grant returns 2. Once the stored
        // seconds are exceeded, 1 is returned.
        Double delta = (endTimer - getMultiplierStart()) / 1000000000.0;
        int time = delta.intValue();
        if(getMultiplierTime() >= time){
            return getMultiplierValue();
        }
        else{
            return 1;
        }

    }

    public long getMultiplierStart() {
        return SharedPrefsProvider.getInstance().getSharedPreferences().getLong(SharedPrefsKeys.DAILY_MULTIPLIER_START, 0);
    }

    public int getMultiplierTime() {
        return SharedPrefsProvider.getInstance().getSharedPreferences().getInt(SharedPrefsKeys.DAILY_MULTIPLIER_TIME, 0);
    }

    public int getMultiplierValue(){
        return SharedPrefsProvider.getInstance().getSharedPreferences().getInt(SharedPrefsKeys.DAILY_MULTIPLIER_VALUE, 1);
    }

}
