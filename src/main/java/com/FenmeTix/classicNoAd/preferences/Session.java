/*
 * Reads and writes player progress in the shared preferences held by SharedPrefsProvider: earned
 * badge ids, rating and welcome-dialog flags, play-time counters, the user name, the song list
 * position and a daily reward streak. Getters read a key with a fixed default and writers store
 * back to the same key, so Session itself keeps no game state beyond its context.
 * getShowDailyReward drives the streak: it compares the stored day of year with today, advances a
 * 1..7 reward counter and an ever-growing day count on consecutive days, and passes that count to
 * AchievementSession.
 */
package com.FenmeTix.classicNoAd.preferences;

import android.content.Context;
import android.util.Log;

import com.FenmeTix.classicNoAd.preferences.achievements.AchievementSession;
import com.FenmeTix.classicNoAd.utils.SharedPrefsProvider;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public class Session {

    /**
     * One cached instance per process; it keeps the context from the first getInstance call, which
     * checkAchievement later hands to AchievementSession.
     */
    private static Session instance;
    private Context ctx;

    public Session(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Once instance exists, the ctx argument of any later call is ignored.
     */
    public static Session getInstance(Context ctx) {
        if(instance == null)
            instance = new Session(ctx);

        return instance;
    }


    /**
     * Returns null until setAchievement has stored a first badge; ids come back as decimal
     * strings, e.g. "33".
     */
    public Set<String> getAchievements() {
        return SharedPrefsProvider.getInstance().getSharedPreferences().getStringSet("badges", null );
    }

    /**
     * Merges one id into the stored badge set and rewrites badgesSize to the set's size, e.g.
     * storing 5 into {"1", "5"} leaves both the set and badgesSize at 2.
     */
    public void setAchievement(int achievementId) {
        Set<String> badgesRewardedList = SharedPrefsProvider.getInstance().getSharedPreferences().getStringSet("badges", null );
        if(badgesRewardedList != null) {
            // the set returned by SharedPreferences must not be modified in place
            badgesRewardedList = new HashSet<>(badgesRewardedList);
            if (!badgesRewardedList.contains("" + achievementId)) {
                badgesRewardedList.add("" + achievementId);
            }
        } else {
            badgesRewardedList = new HashSet<>();
            badgesRewardedList.add("" + achievementId);
        }

        SharedPrefsProvider.getInstance().getSharedPreferences().edit()
                .putStringSet("badges", badgesRewardedList).putInt("badgesSize", badgesRewardedList.size()).apply();
    }

    public void setRatingWasShown(boolean val) {
        SharedPrefsProvider.getInstance().getEditor().putBoolean("ratingWasShown", val).apply();
    }

    public boolean getShowRating(){
        return SharedPrefsProvider.getInstance().getSharedPreferences().getBoolean("ratingKey", true);
    }


    public void setShowRating(boolean val) {
        SharedPrefsProvider.getInstance().getEditor().putBoolean("ratingKey", val).apply();
    }

    public long getTimePlay(){
        return SharedPrefsProvider.getInstance().getSharedPreferences().getLong("timePlay", 0L);
    }

    public void incrementTimePlay(long add) {
        // Read-then-write on one key: with 120 stored, add 30 stores 150.
        SharedPrefsProvider.getInstance().getEditor().putLong("timePlay", getTimePlay() + add).apply();
    }

    public void incrementTimeInApp(long add) {
        // Same read-then-write pattern, but on a separate timeGame key that starts from 0.
        SharedPrefsProvider.getInstance().getEditor().putLong("timeGame", SharedPrefsProvider.getInstance().getSharedPreferences().getLong("timeGame", 0L) + add).apply();
    }

    public boolean getWelcomeDialog() {
        return SharedPrefsProvider.getInstance().getSharedPreferences().getBoolean("dialogWelcome", false);
    }

    public void setWelcomeDialogShow() {
        SharedPrefsProvider.getInstance().getEditor().putBoolean("dialogWelcome", true).apply();
    }

    public int getDailyReward() {
        return SharedPrefsProvider.getInstance().getSharedPreferences().getInt("dailyRewardValue", 1);
    }

    /**
     * Cycles the reward value through 1 to 7: 6 becomes 7, and 7 wraps to 1 rather than 8.
     */
    public void incrementDailyReward() {
        if(getDailyReward() == 7) {
            resetDailyReward();
        } else {
            SharedPrefsProvider.getInstance().getEditor().putInt("dailyRewardValue", getDailyReward() + 1).apply();
        }
    }

    public void incrementAbsoluteDailyReward() {
        SharedPrefsProvider.getInstance().getEditor().putInt("absoluteDays", getAbsoluteDailyReward() + 1).apply();
    }

    public int getAbsoluteDailyReward() {
        // Defaults to 1, so the first increment stores 2, which checkAchievement turns into id 33.
        return SharedPrefsProvider.getInstance().getSharedPreferences().getInt("absoluteDays", 1);
    }

    public void resetDailyReward() {
        SharedPrefsProvider.getInstance().getEditor().putInt("dailyRewardValue", 1).apply();
    }

    /**
     * Returns true only on the first call of a day that directly follows the previous call's day.
     * Example: stored day 100, today 101, so yesterday is 100 and the streak advances, returning
     * true; a second call on day 101 sees lastDay 101 and returns false; if today were 103
     * instead, the streak resets to 1 and it returns false.
     */
    public boolean getShowDailyReward() {
        boolean result = false;
        // -1 on first run is never yesterday, so the very first call only resets the streak.
        int lastDay = SharedPrefsProvider.getInstance().getSharedPreferences().getInt("dailyReward", -1);
        Calendar calendar = Calendar.getInstance();
        int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
        // Today is saved before the comparison because lastDay already holds the old value; this
        // is what makes later calls on the same day return false.
        SharedPrefsProvider.getInstance().getEditor().putInt("dailyReward", currentDay).apply();
        // Yesterday's DAY_OF_YEAR, so day 365 or 366 is followed by day 1 across a new year.
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        if(currentDay != lastDay) {
            if(calendar.get(Calendar.DAY_OF_YEAR) != lastDay) {
                resetDailyReward();
            } else {
                incrementDailyReward();
                Log.e("DAILY", "" + getDailyReward());
                incrementAbsoluteDailyReward();
                // Uses the day count after incrementing, e.g. going from 1 to 2 grants id 33.
                checkAchievement(getAbsoluteDailyReward());
                result = true;
            }
        }

        return result;
    }

    // daily-play achievements have ids 33..44 for 2..13 days
    private void checkAchievement(int days) {
        // Counts of 1 or above 13 grant nothing here.
        if( days >= 2 && days <= 13) {
            AchievementSession.getInstance(ctx).setAchievement(true, 31 + days);
        }
    }

    public String getUsername() {
       // Falls back to "Me" until setUsername stores a name.
       return SharedPrefsProvider.getInstance().getSharedPreferences().getString("userName", "Me");
    }

    public void setUsername(String userName) {
        SharedPrefsProvider.getInstance().getEditor().putString("userName", userName).apply();
    }


    public int getSongPosition() {
        return SharedPrefsProvider.getInstance().getSharedPreferences().getInt("songsListPosition", 1);
    }

    public void setSongPosition(int position) {
        SharedPrefsProvider.getInstance().getEditor().putInt("songsListPosition", position);
    }

    public void setStartFromPianoTiles(boolean val) {
    	SharedPrefsProvider.getInstance().getEditor().putBoolean("startFromPianoTiles", val);
    }
    
    public boolean getStartFromPianotiles() {
    	return SharedPrefsProvider.getInstance().getSharedPreferences().getBoolean("startFromPianoTiles", false);
	}
}
