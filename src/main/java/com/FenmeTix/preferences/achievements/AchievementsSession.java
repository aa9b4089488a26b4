/*
 * Tracks achievement unlocks in SharedPreferences for the current achievement group, in which
 * slots 0, 1 and 2 are checked. Callers feed it clicks, timer steps, progress values and level
 * changes. Each check compares a slot's quantity with a counter. setAchievement then records the
 * unlock, awards XP through LevelSession, moves to the next group once all three slots are done,
 * and unlocks the matching Google Play achievement when a client is set. The click, play and learn
 * counters are statics in AchievementsCollection, and saveState copies them to preferences.
 */
package com.FenmeTix.preferences.achievements;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.FenmeTix.globals.Global;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

public class AchievementsSession {

    /**
     * Replaced on every newInstance call; getInstance returns null until the first one.
     */
    private static AchievementsSession instance;
    private SharedPreferences sharedPrefs;
    /**
     * One editor serves the whole session, so a put without apply, as in increaseAchievementGroup,
     * is written by the next apply on this editor.
     */
    private SharedPreferences.Editor editor;
    private final String ACHIEVEMENT_KEY = "achievementKey";
    private final String ACHIEVEMENT_PROGRESS = "achievementProgress";
    private final String ACHIEVEMENT_GROUP = "achievementGroup";
    private final String ACHIEVEMENT_TIMER = "achievementTimer";
    private final String ACHIEVEMENT_CLICK = "achievementClick";
    private final String ACHIEVEMENT_PLAY = "achievementPlay";
    private final String ACHIEVEMENT_LEARN = "achievementLearn";
    private View explMark;
    private Context ctx;
    /**
     * Null until setClient is called; while it is null, unlocks stay local and nothing is sent to
     * Google Play.
     */
    GoogleApiClient mGoogleApiClient;

    private AchievementsSession (SharedPreferences sharedPrefs, Context ctx, View achievementExplMark) {
        this.sharedPrefs = sharedPrefs;
        this.editor = this.sharedPrefs.edit();
        this.explMark = achievementExplMark;
        this.ctx = ctx;
        // Each static counter is loaded from preferences only while it is still zero, so a counter
        // already held in memory wins over the stored value.
        if (AchievementsCollection.clickCounter == 0) AchievementsCollection.clickCounter = getProgress(ACHIEVEMENT_CLICK);
        if (AchievementsCollection.playCounter == 0) AchievementsCollection.playCounter = getProgress(ACHIEVEMENT_PLAY);
        // The else binds only to this learnCounter check, so saveState runs here only when
        // learnCounter was already nonzero.
        if (AchievementsCollection.learnCounter == 0) AchievementsCollection.learnCounter = getProgress(ACHIEVEMENT_LEARN);
        else saveState();

    }

    public static AchievementsSession newInstance(View sessionExplMark, SharedPreferences sharedPrefs, Context ctx) {
        instance = new AchievementsSession(sharedPrefs, ctx, sessionExplMark);
        return instance;
    }

    public static AchievementsSession getInstance() {
        return instance;
    }

    public void setClient (GoogleApiClient mGoogleApiClient) {
        this.mGoogleApiClient = mGoogleApiClient;
    }

    /**
     * Writes the three counters under the progress prefix plus the counter's name, the same keys
     * that getProgress(String) reads, e.g. "achievementProgressachievementClick".
     */
    private void saveState() {
        this.editor.putInt(ACHIEVEMENT_PROGRESS + ACHIEVEMENT_CLICK, AchievementsCollection.clickCounter).apply();
        this.editor.putInt(ACHIEVEMENT_PROGRESS + ACHIEVEMENT_PLAY, AchievementsCollection.playCounter).apply();
        this.editor.putInt(ACHIEVEMENT_PROGRESS + ACHIEVEMENT_LEARN, AchievementsCollection.learnCounter).apply();
    }

    /* ---------------------------- */
    /* ----- ACHIEVEMENT GROUP ---- */
    /* ---------------------------- */

    public int getAchievementGroup() {
        return this.sharedPrefs.getInt(ACHIEVEMENT_GROUP, 0);
    }

    /**
     * Moves to the next group, which starts from zero counters and a zero timer.
     */
    public void increaseAchievementGroup() {
        // This put has no apply of its own; the new group is written by the apply calls inside
        // saveState, which use the same editor.
        this.editor.putInt(ACHIEVEMENT_GROUP, getAchievementGroup() + 1);
        AchievementsCollection.clickCounter = 0;
        AchievementsCollection.playCounter = 0;
        AchievementsCollection.learnCounter = 0;
        this.saveState();
        this.resetTimer();
    }

    /* ---------------------------- */
    /* ---- ACHIEVEMENT SCORES ---- */
    /* ---------------------------- */

    public boolean getAchievement(int achievementId) {
        // The key joins group and slot, e.g. group 2 and slot 1 give "achievementKey21"; an unset
        // key reads false.
        return this.sharedPrefs.getBoolean(ACHIEVEMENT_KEY + getAchievementGroup() + achievementId, false);
    }

    /**
     * Does nothing when the slot is already unlocked in the current group. Otherwise it sets the
     * global dialog flag and last-achievement name, shows the exclamation mark, awards the slot's
     * XP, stores the flag, may advance the group, rechecks the level and unlocks on Google Play.
     */
    public void setAchievement(boolean isOk, int achievementId) {
        // Set achievement if isn't completed
        if (!this.getAchievement(achievementId)) {
            try {
                Global.LAST_ACHIEVEMENT = AchievementsCollection.ACHIEVEMENTS.get(getAchievementGroup()).getAchievements()[achievementId].getName();
                if (this.explMark != null) {
                    this.explMark.setVisibility(View.VISIBLE);
                }
                Global.ACHIEVEMENT_DIALOG = true;
                // XP is added before the flag is stored; LevelSession.newInstance must have run,
                // or this call fails and the catch below swallows it.
                LevelSession.getInstance().increaseXP(AchievementsCollection.ACHIEVEMENTS.get(getAchievementGroup()).getAchievements()[achievementId].getXp());
                this.editor.putBoolean(ACHIEVEMENT_KEY + getAchievementGroup() + achievementId, isOk).apply();
                // Calls increaseAchievementGroup, which resets the counters and the timer, when
                // this unlock leaves slots 0 to 2 all done.
                this.checkAchievementGroup();
                LevelSession.getInstance().checkXP();
                // GOOGLE PLAY ACHIEVEMENT SET UP
                this.setupGooglePlay(AchievementsCollection.ACHIEVEMENTS.get(getAchievementGroup()).getAchievements()[achievementId].getGooglePlayId());
            } catch (Exception e) {
                // Any exception, such as a slot index outside the group's array, is printed and
                // dropped; the steps already done before it stay in effect.
                e.printStackTrace();
            }
        }
    }

    private void setupGooglePlay(String googlePlayId) {
        if (this.mGoogleApiClient != null) {
            Games.Achievements.unlock(this.mGoogleApiClient, googlePlayId);
        }
    }

    /**
     * Reads exactly slots 0, 1 and 2 of the current group.
     */
    private void checkAchievementGroup() {
        if (this.getAchievement(0) && this.getAchievement(1) && this.getAchievement(2)) {
            this.increaseAchievementGroup();
        }
    }

    /* ---------------------------- */
    /* --- ACHIEVEMENT PROGRESS --- */
    /* ---------------------------- */

    public void setProgress(int progress, int achievementId) {
        // Writes the progress; checkProgress then unlocks the slot once the stored value reaches
        // its quantity.
        this.editor.putInt(ACHIEVEMENT_PROGRESS + getAchievementGroup() + achievementId, progress).apply();
        this.checkProgress(achievementId);
    }

    public int getProgress(int achievementId) {
        // Keyed by group and slot like the achievement flag, e.g. group 0 and slot 1 give
        // "achievementProgress01"; an unset key reads 0.
        return this.sharedPrefs.getInt(ACHIEVEMENT_PROGRESS + getAchievementGroup() + achievementId, 0);
    }

    public int getProgress(String key) {
        // Reads the named counter keys that saveState writes; an unset key reads 0.
        return this.sharedPrefs.getInt(ACHIEVEMENT_PROGRESS + key, 0);
    }

    private void checkProgress(int achievementId) {
        Achievement achievements[] = AchievementsCollection.ACHIEVEMENTS.get(this.getAchievementGroup()).getAchievements();
        // Reaching the quantity is enough: with a quantity of 5, a progress of 5 unlocks.
        if (achievements[achievementId].getQuantity() <= this.getProgress(achievementId)) {
            // setAchievement awards the XP.
            this.setAchievement(true, achievementId);
        }
    }

    /**
     * Runs from click() on every tenth click. The else-if chain passes at most one slot per call
     * to setAchievement: the first of 0, 1 and 2 whose type is PIANO_KEYS and whose quantity the
     * click counter has reached.
     */
    private void checkClickProgress() {
        Achievement achievements[] = AchievementsCollection.ACHIEVEMENTS.get(this.getAchievementGroup()).getAchievements();
        if (achievements[0].getType() == AchievementsType.PIANO_KEYS
                && achievements[0].getQuantity() <= AchievementsCollection.clickCounter) {
            this.setAchievement(true, 0);
        } else if (achievements[1].getType() == AchievementsType.PIANO_KEYS
                && achievements[1].getQuantity() <= AchievementsCollection.clickCounter) {
            this.setAchievement(true, 1);
        } else if (achievements[2].getType() == AchievementsType.PIANO_KEYS
                && achievements[2].getQuantity() <= AchievementsCollection.clickCounter) {
            this.setAchievement(true, 2);
        }
    }

    /**
     * Same first-match rule as checkClickProgress, for LEARN_MODE slots against learnCounter.
     */
    public void checkLearnProgress() {
        Achievement achievements[] = AchievementsCollection.ACHIEVEMENTS.get(this.getAchievementGroup()).getAchievements();
        if (achievements[0].getType() == AchievementsType.LEARN_MODE
                && achievements[0].getQuantity() <= AchievementsCollection.learnCounter) {
            this.setAchievement(true, 0);
        } else if (achievements[1].getType() == AchievementsType.LEARN_MODE
                && achievements[1].getQuantity() <= AchievementsCollection.learnCounter) {
            this.setAchievement(true, 1);
        } else if (achievements[2].getType() == AchievementsType.LEARN_MODE
                && achievements[2].getQuantity() <= AchievementsCollection.learnCounter) {
            this.setAchievement(true, 2);
        }
    }

    /**
     * Same first-match rule, for PLAY_MODE slots against playCounter.
     */
    public void checkPlayProgress() {
        Achievement achievements[] = AchievementsCollection.ACHIEVEMENTS.get(this.getAchievementGroup()).getAchievements();
        if (achievements[0].getType() == AchievementsType.PLAY_MODE
                && achievements[0].getQuantity() <= AchievementsCollection.playCounter) {
            this.setAchievement(true, 0);
        } else if (achievements[1].getType() == AchievementsType.PLAY_MODE
                && achievements[1].getQuantity() <= AchievementsCollection.playCounter) {
            this.setAchievement(true, 1);
        } else if (achievements[2].getType() == AchievementsType.PLAY_MODE
                && achievements[2].getQuantity() <= AchievementsCollection.playCounter) {
            this.setAchievement(true, 2);
        }
    }

    /* ---------------------------- */
    /* -- SHARED_PREFS FUNCTIONS -- */
    /* ---------------------------- */

    public int getTimer() {
        return this.sharedPrefs.getInt(ACHIEVEMENT_TIMER, 0);
    }

    public void setTimer(int seconds) {
        this.editor.putInt(ACHIEVEMENT_TIMER, seconds).apply();
    }

    public void resetTimer() {
        this.setTimer(0);
    }

    /**
     * The check uses the timer as it stood before this call's step, with a strict comparison. With
     * quantity 60 and steps of 30, the calls see 0, 30, 60 and 90, so the slot unlocks on the
     * fourth call.
     */
    public void increaseTimer(int increaseBy) {
        // Check if the timer has passed a keyboard achievement's quantity
        Achievement achievements[] = AchievementsCollection.ACHIEVEMENTS.get(this.getAchievementGroup()).getAchievements();
        if (achievements[0].getType() == AchievementsType.KEYBOARD
                && achievements[0].getQuantity() < this.getTimer()) {
            this.setAchievement(true, 0);
        } else if (achievements[1].getType() == AchievementsType.KEYBOARD
                && achievements[1].getQuantity() < this.getTimer()) {
            this.setAchievement(true, 1);
        } else if (achievements[2].getType() == AchievementsType.KEYBOARD
                && achievements[2].getQuantity() < this.getTimer()) {
            this.setAchievement(true, 2);
        }
        // The timer is read again here, so a reset to 0 by a group advance inside setAchievement
        // above is the value that gets increased.
        this.editor.putInt(ACHIEVEMENT_TIMER, this.getTimer() + increaseBy).apply();
    }

    public void click() {
        // Counters are reloaded only while they are zero, through getProgress(int), so the keys
        // read include the current group followed by 1, 10 or 19.
        if (AchievementsCollection.clickCounter == 0) AchievementsCollection.clickCounter = getProgress(1);
        if (AchievementsCollection.playCounter == 0) AchievementsCollection.playCounter = getProgress(10);
        if (AchievementsCollection.learnCounter == 0) AchievementsCollection.learnCounter = getProgress(19);
        // Saved before the increment, so the stored count stays one behind the in-memory click
        // counter until the next save.
        this.saveState();
        AchievementsCollection.clickCounter++;
        // Click achievements are checked on every 10th click and click XP is added on every 20th,
        // so click 20 does both.
        if (AchievementsCollection.clickCounter % 10 == 0) {
            checkClickProgress();
        }
        if (AchievementsCollection.clickCounter % 20 == 0) {
            LevelSession.getInstance().increaseXP(XPConstants.CLICKS_XP);
        }
    }

    /* ---------------------------- */
    /* --- LEVELS ACHIEVEMENTS ---- */
    /* ---------------------------- */

    public void checkLevelProgress() {
        // Same first-match rule for LEVELS slots against LevelSession's current level, so
        // LevelSession must already exist.
        Achievement achievements[] = AchievementsCollection.ACHIEVEMENTS.get(this.getAchievementGroup()).getAchievements();
        if (achievements[0].getType() == AchievementsType.LEVELS
                && achievements[0].getQuantity() <= LevelSession.getInstance().getLevel()) {
            this.setAchievement(true, 0);
        } else if (achievements[1].getType() == AchievementsType.LEVELS
                && achievements[1].getQuantity() <= LevelSession.getInstance().getLevel()) {
            this.setAchievement(true, 1);
        } else if (achievements[2].getType() == AchievementsType.LEVELS
                && achievements[2].getQuantity() <= LevelSession.getInstance().getLevel()) {
            this.setAchievement(true, 2);
        }
    }
}
