/*
 * Tracks player level and XP, stored as ints under "levelKey" (default 1) and "xpKey" (default 0),
 * and shows them in a progress bar and label. XP changes go through increaseXP or setXP, which
 * call checkXP. When the XP past the previous level's threshold reaches the current level's
 * threshold, checkXP raises the level, may unlock an achievement, sends an analytics event and
 * shows a level dialog on MainActivity. LevelsCollection.init must have filled LEVELS before any
 * XP check, and setupProgress must have supplied the views before any progress update.
 */
package com.FenmeTix.classicNoAd.preferences.level;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import com.FenmeTix.classicNoAd.MainActivity;
import com.FenmeTix.classicNoAd.dialogs.LevelDialogFragment;
import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.preferences.achievements.AchievementSession;
import com.FenmeTix.classicNoAd.preferences.constants.Flags;
import com.FenmeTix.classicNoAd.utils.SharedPrefsProvider;
import com.FenmeTix.classicNoAd.views.LightTextView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;

public class LevelSession {
    private static LevelSession instance = null;
    private Context ctx;

    private ProgressBar progressBar;
    private LightTextView progressTv;

    private LevelSession(Context ctx){
        this.ctx = ctx;
    }

    public static LevelSession getInstance(Context ctx){
        if (instance == null){
            instance = new LevelSession(ctx);
        } else if (ctx instanceof MainActivity){
            instance.ctx = ctx;
        }
        return instance;
    }

    public void setupProgress(ProgressBar progressBar, LightTextView progressTv){
        this.progressBar = progressBar;
        this.progressTv = progressTv;
        updateProgressBar();
    }

    private void updateProgressBar(){
        // The bar values are set when the label's score animation starts, not at once.
        Animation anim = AnimationUtils.loadAnimation(ctx, R.anim.score_anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (progressBar != null){
                    // Progress is the XP above the previous level's threshold; for example, at
                    // level 3 with 600 XP and a LEVELS[1] threshold of 250, progress is 350.
                    if (getLevel() > 1) progressBar.setProgress(getXP() - LevelsCollection.LEVELS.get(getLevel() - 2).getXp());
                    else {
                        progressBar.setProgress(getXP());
                    }

                    progressTv.setText(getXP()+"/"+ LevelsCollection.LEVELS.get(getLevel() - 1).getXp());
                    // The maximum is the current level's threshold, LEVELS[level - 1].
                    progressBar.setMax(LevelsCollection.LEVELS.get(getLevel() - 1).getXp());

                    progressTv.setText("Lvl "+getLevel());
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        progressTv.startAnimation(anim);
    }

    public void increaseLevel(){
        // The level is read and then written, so each call raises it by exactly one.
        SharedPrefsProvider.getInstance().getEditor().putInt("levelKey", getLevel() + 1).apply();

        // Only levels 2 through 12 unlock an achievement, passing level + 44; for example,
        // reaching level 5 passes 49.
        if (getLevel() >= 2 && getLevel() <= 12){
            AchievementSession.getInstance(ctx).setAchievement(true, getLevel() + 44);
        }
    }

    public int getLevel(){
        return SharedPrefsProvider.getInstance().getSharedPreferences().getInt("levelKey", 1);
    }

    public void setLevel(int level){
        SharedPrefsProvider.getInstance().getEditor().putInt("levelKey", level).apply();
    }

    public int getXP(){
        return SharedPrefsProvider.getInstance().getSharedPreferences().getInt("xpKey", 0);
    }

    public void setXP(int xp){
        SharedPrefsProvider.getInstance().getEditor().putInt("xpKey", xp).apply();
        // Unlike increaseXP, the bar is not refreshed here when no level is gained.
        checkXP();
    }

    public boolean checkXP(){
        // Example: at level 2 with 360 XP, progress is 360 - 100 = 260. That meets the LEVELS[1]
        // threshold of 250, so the level rises to 3.
        int progress = getLevel() > 1 ? getXP() - LevelsCollection.LEVELS.get(getLevel() - 2).getXp() : getXP();
        if (LevelsCollection.LEVELS.get(getLevel() - 1).getXp() <= progress){
            increaseLevel();
            updateProgressBar();
            Flags.LEVEL_DIALOG = true;

            // An IllegalStateException from sending the event or showing the dialog is caught and
            // reported as false, although the level has already been raised.
            try {
                GoogleAnalytics.getInstance(ctx).newTracker(R.xml.app_tracker)
                        .send(new HitBuilders.EventBuilder()
                                .setCategory("Category: LEVEL")
                                .setAction("Level up: " + getLevel()).build());
                if (Flags.LEVEL_DIALOG) {
                    LevelDialogFragment dialog = LevelDialogFragment.newInstance(ctx);
                    dialog.show(((MainActivity) ctx).getSupportFragmentManager(), "2006");
                }
                return true;
            } catch (IllegalStateException e){
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public void increaseXP(int xp){
        SharedPrefsProvider.getInstance().getEditor().putInt("xpKey", getXP() + xp).apply();
        // checkXP already refreshes the bar on a level-up, so it is refreshed here only when no
        // level was gained.
        if (!checkXP()) updateProgressBar();
    }
}
