/*
 * Keeps the player's level and XP in SharedPreferences and shows them on a progress bar and two
 * text views. increaseXP adds XP, then checkXP compares the total with the current level's
 * threshold from LevelsCollection. When the threshold is reached, it raises the level, sends an
 * analytics event, sets the global level dialog flag and shows the exclamation mark. View values
 * are applied only when the score animation starts, so setProgressBar has to run before the bar
 * shows anything. newInstance replaces the shared instance that AchievementsSession reaches
 * through getInstance.
 */
package com.FenmeTix.preferences.achievements;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import com.FenmeTix.R;
import com.FenmeTix.globals.Global;
import com.FenmeTix.views.TitleTextView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class LevelSession {

    private static LevelSession instance;
    private SharedPreferences sharedPrefs;
    private SharedPreferences.Editor editor;
    private final String LEVEL_KEY = "levelKey";
    private final String XP_KEY = "xpKey";
    private Context ctx;
    private TitleTextView progressTv, levelTv;
    private ProgressBar progressBar;
    private String levelText;
    private View explMark;

    private LevelSession (SharedPreferences sharedPrefs, String levelText, Context ctx, View explMark) {
        this.sharedPrefs = sharedPrefs;
        this.editor = this.sharedPrefs.edit();
        this.ctx = ctx;
        this.levelText = levelText;
        this.explMark = explMark;
    }

    public static LevelSession newInstance(View explMark, SharedPreferences sharedPrefs, String levelText, Context ctx) {
        instance = new LevelSession(sharedPrefs, levelText, ctx, explMark);
        return instance;
    }

    public static LevelSession getInstance() {
        return instance;
    }

    public void setProgressBar(ProgressBar progressBar, TitleTextView tv, TitleTextView levelTv) {
        this.progressBar = progressBar;
        this.progressTv = tv;
        this.levelTv = levelTv;
        this.updateProgressBar();
    }

    /**
     * Thresholds are cumulative, so the bar shows the XP gained since the previous level: at level
     * 3 with 300 XP and thresholds 100, 250 and 420, the max is 170, the progress is 50 and the
     * text reads "300/420".
     */
    private void updateProgressBar() {
        Animation animation= AnimationUtils.loadAnimation(ctx, R.anim.score_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (progressBar != null) {
                    // Levels are numbered from 1, so the list index is level minus 1. The bar's
                    // maximum is the XP from the previous level's threshold to this one's.
                    progressBar.setMax(LevelsCollection.LEVELS.get(getLevel() - 1).getXp()
                            - (getLevel() > 1 ? LevelsCollection.LEVELS.get(getLevel() - 2).getXp() : 0));
                    if (getLevel() > 1) {
                        progressBar.setProgress(getXP() - LevelsCollection.LEVELS.get(getLevel() - 2).getXp());
                        progressTv.setText(getXP() + "/" + LevelsCollection.LEVELS.get(getLevel() - 1).getXp());
                    } else {
                        progressBar.setProgress(getXP());
                        progressTv.setText(getXP() + "/" + LevelsCollection.LEVELS.get(getLevel() - 1).getXp());
                    }
                    levelTv.setText(levelText + " " + getLevel());
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Before setProgressBar runs, progressTv is null, and the NullPointerException this throws
        // is a RuntimeException caught here, so no update happens.
        try {
            this.progressTv.startAnimation(animation);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /* ---------------------------- */
    /* ---- LEVEL FUNCTIONS ------- */
    /* ---------------------------- */

    public void setLevel(int level) {
        this.editor.putInt(LEVEL_KEY, level).apply();
    }

    public void increaseLevel() {
        Tracker tracker = GoogleAnalytics.getInstance(ctx).newTracker(R.xml.app_tracker);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Level")
                .setAction("LevelUp")
                .build());
        this.editor.putInt(LEVEL_KEY, this.getLevel() + 1).apply();
    }

    public int getLevel() {
        // A fresh install starts at level 1, which matches the level-minus-1 index into LEVELS.
        return this.sharedPrefs.getInt(LEVEL_KEY, 1);
    }

    /* ---------------------------- */
    /* ------ XP FUNCTIONS -------- */
    /* ---------------------------- */

    public int getXP() {
        return this.sharedPrefs.getInt(XP_KEY, 0);
    }

    public void setXP(int xp) {
        // Stores the XP without refreshing the bar unless checkXP levels up.
        this.editor.putInt(XP_KEY, xp).apply();
        this.checkXP();
    }

    public boolean checkXP() {
        boolean result = false;
        // Level up check
        if (LevelsCollection.LEVELS.get(this.getLevel() - 1).getXp() <= this.getXP()) {
            this.increaseLevel();
            this.updateProgressBar();
            //level++ information
            Global.LEVEL_DIALOG = true;
            this.explMark.setVisibility(View.VISIBLE);
            result = true;
        }
        return result;
    }

    public void increaseXP(int xp) {
        this.editor.putInt(XP_KEY, this.getXP() + xp).apply();
        // checkXP already redraws on a level-up, so the bar is refreshed once either way.
        if (!this.checkXP()) this.updateProgressBar();
    }
}
