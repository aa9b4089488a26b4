/*
 * Keeps the local leaderboard as a string set in the shared preferences that SharedPrefsProvider
 * holds, so that provider must be created before any call. getLeaderboard parses the stored
 * strings into CustomLeaderboardScore objects sorted by highest score. addToLeaderboard sends an
 * analytics event, adds the new score to that parsed list and rewrites the whole set. One instance
 * is kept, bound to the Context of the first getInstance call.
 */
package com.FenmeTix.classicNoAd.preferences.leaderboard;

import android.content.Context;

import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.utils.SharedPrefsProvider;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public class Leaderboard {

    public static final String LEADERBOARD_ID = "YOUR_LEADERBOARD_ID"; // ID of leaderboard in google play sdk

    private static Leaderboard instance = null;

    private final String LEADERBOARD = "leaderboardList";

    private Context ctx;

    private Leaderboard(Context ctx){
        this.ctx = ctx;

    }

    public static Leaderboard getInstance(Context ctx){
        if (instance == null)
            instance = new Leaderboard(ctx);
        return instance;
    }

    public ArrayList<String> getLeaderboardInString(){
        // The TreeSet copies the stored set into string order; the real score order comes from the
        // sort in getLeaderboard. When nothing is stored yet, the result is an empty list.
        return new ArrayList<String>(new TreeSet<String>(SharedPrefsProvider.getInstance().getSharedPreferences()
        .getStringSet(LEADERBOARD, new HashSet<String>())));
    }

    public ArrayList<CustomLeaderboardScore> getLeaderboard(){
        ArrayList<String> leaders = getLeaderboardInString();
        ArrayList<CustomLeaderboardScore> highscores = new ArrayList<>();
        for(String s : leaders){
            // Each entry is stored as "nickname&score"; the score follows the last '&', so a
            // nickname may contain '&' itself.
            int separator = s.lastIndexOf('&');
            // No Uri is stored, so parsed entries always have a null Uri; a score part that is not
            // an int throws NumberFormatException.
            highscores.add(new CustomLeaderboardScore(s.substring(0, separator), Integer.parseInt(s.substring(separator + 1)), null));
        }
        Collections.sort(highscores);
        return highscores;
    }

    public void addToLeaderboard(CustomLeaderboardScore score){
        GoogleAnalytics.getInstance(ctx).newTracker(R.xml.app_tracker)
                .send(new HitBuilders.EventBuilder()
                        .setCategory("Category: LEADERBOARD")
                        .setAction("Score ")
                        .setValue(score.getScore()).build());

        ArrayList<CustomLeaderboardScore> highscores = getLeaderboard();
        highscores.add(score);
        Collections.sort(highscores);
        // Because entries go into a set, two entries with the same nickname and score collapse
        // into one; for example, adding Ann 40 twice keeps a single "Ann&40".
        Set<String> set = new HashSet<>();
        for(CustomLeaderboardScore s : highscores){
            set.add(s.getNickname() + "&" + s.getScore());
        }
        // apply writes to disk in the background, but the new set is visible to the next
        // getLeaderboard call on the same preferences at once.
        SharedPrefsProvider.getInstance().getEditor().putStringSet(LEADERBOARD, set).apply();
    }
}
