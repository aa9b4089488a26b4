/*
 * Keeps achievement unlocks and progress counters in shared preferences through
 * SharedPrefsProvider, as one shared instance. Game code raises the four static counters (or calls
 * addSong, increaseTimer, increasePerfect), then a check method compares them with the thresholds
 * in AchievementCollection.ACHIEVEMENTS and calls setAchievement for each one reached.
 * setAchievement stores the flag "achievementKey"+id, raises the stored unlock count, sends an
 * analytics event, and shows a dialog or records it in Flags. The counters change only in memory
 * until saveState writes them back, while flags, timer and song lists are written at once.
 */
package com.FenmeTix.classicNoAd.preferences.achievements;

import android.content.Context;
import android.util.Log;

import com.FenmeTix.classicNoAd.MainActivity;
import com.FenmeTix.classicNoAd.dialogs.AchievementDialogFragment;
import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.preferences.constants.Flags;
import com.FenmeTix.classicNoAd.utils.SharedPrefsProvider;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AchievementSession {
    private static AchievementSession instance;

    /**
     * The first caller's context is kept until a MainActivity comes, such as one recreated on
     * rotation, so unlock dialogs go to the activity on screen rather than a destroyed one.
     */
    public static AchievementSession getInstance(Context ctx){
        if(instance==null){
            instance = new AchievementSession(ctx);
        }else if(ctx instanceof MainActivity){
            instance.ctx = ctx;
        }
        return instance;
    }

    /**
     * Used to build the analytics tracker and cast to MainActivity when showing the unlock dialog.
     */
    private Context ctx;
    private AchievementSession(Context ctx){
        this.ctx = ctx;
        prepareCounters();
    }

    /**
     * Runs once, from the constructor, so the static counters hold the stored values before any
     * game code raises them.
     */
    private void prepareCounters(){
        // A stored count of zero triggers a recount from the unlock flags; with no flags set it
        // stays zero and the recount simply runs again later.
        if(getAchievementCounter()==0)
            initializeAchievementCounter();
        tapCounter = SharedPrefsProvider.getInstance().getSharedPreferences().getInt("tapCounter", 0);
        completedCounter = SharedPrefsProvider.getInstance().getSharedPreferences().getInt("counterCompleted", 0);
        bonusCounter = SharedPrefsProvider.getInstance().getSharedPreferences().getInt("bonusCounter", 0);
        perfectCounter = SharedPrefsProvider.getInstance().getSharedPreferences().getInt("perfectCounter", 0);
    }

    /**
     * The only place the four counters are written back, so increments made since the last call
     * are lost if it is not called.
     */
    public void saveState(){
        SharedPrefsProvider.getInstance().getEditor().putInt("tapCounter", tapCounter);
        SharedPrefsProvider.getInstance().getEditor().putInt("counterCompleted", completedCounter);
        SharedPrefsProvider.getInstance().getEditor().putInt("bonusCounter", bonusCounter);
        SharedPrefsProvider.getInstance().getEditor().putInt("perfectCounter", perfectCounter);
        SharedPrefsProvider.getInstance().getEditor().apply();
    }

    /**
     * False for any id whose flag was never written.
     */
    public boolean getAchievement(int achievementId){
        return SharedPrefsProvider.getInstance().getSharedPreferences().getBoolean("achievementKey"+achievementId, false);
    }

    /**
     * Does nothing for an already unlocked id, so the check loops can call it for every reached
     * threshold on each pass. The count is raised before the event is built, so with 3 unlocks
     * stored the event carries 4.
     */
    public void setAchievement(boolean showDialog, int achievementId) {
        try {
            if (!getAchievement(achievementId)) {
                if (getAchievementCounter() == 0) {
                    initializeAchievementCounter();
                }
                increaseAchievementCounter();
                // A new tracker is made from the R.xml.app_tracker config on every unlock.
                Tracker mTracker = GoogleAnalytics.getInstance(ctx).newTracker(R.xml.app_tracker);
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Category: ACHIEVEMENTS")
                        .setAction("achievement unlocked")
                        .setValue(getAchievementCounter())
                        .build());
                // The flag is written even if the dialog below cannot be shown, so the unlock is
                // never lost.
                SharedPrefsProvider.getInstance().getEditor().putBoolean("achievementKey" + achievementId, true).apply();
                if (showDialog) {
                    try {
                        // If ctx is not a MainActivity the cast throws ClassCastException, caught
                        // below after counter, event and flag are already saved.
                        AchievementDialogFragment.newInstance(ctx, achievementId).show(((MainActivity) ctx).getSupportFragmentManager(), "2004");
                    } catch (IllegalStateException e) {
                        // Showing can throw IllegalStateException, for example after the activity
                        // state is saved; the id is then kept in Flags instead of being dropped.
                        e.printStackTrace();
                        Flags.ACHIEVEMENT_DIALOG = true;
                        Flags.ACHIEVEMENT_ID = achievementId;
                    }
                }
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Total of unlocked achievements, 0 when never stored.
     */
    private int getAchievementCounter(){
        return SharedPrefsProvider.getInstance().getSharedPreferences().getInt("achievementCounter", 0);
    }

    /**
     * Adds one per unlocked flag to the current stored value; since it only runs when that value
     * is 0, the result equals the number of unlocked achievements.
     */
    private void initializeAchievementCounter(){
        for(Achievement achievement:AchievementCollection.ACHIEVEMENTS){
            if(getAchievement(achievement.getId())) {
                increaseAchievementCounter();
            }
        }
    }

    /**
     * Read, add one and apply on every call.
     */
    private void increaseAchievementCounter(){
        SharedPrefsProvider.getInstance().getEditor().putInt("achievementCounter", getAchievementCounter()+1).apply();
    }
    /**
     * Sets only the flag: unlike setAchievement it raises no count, sends no event and shows no
     * dialog, leaving the caller of checkPerfect to react to the returned id.
     */
    private void setPerfectAchievement(int achievementId) {
        if (!getAchievement(achievementId)) {
            SharedPrefsProvider.getInstance().getEditor().putBoolean("achievementKey" + achievementId, true).apply();
        }
    }

    //---------------ACHIEVEMENT TIMER-------------
    public int getTimer(){
        // Accumulated timer value, 0 when unset.
        return SharedPrefsProvider.getInstance().getSharedPreferences().getInt("achievementTimer", 0);
    }

    public void setTimer(int value){
        SharedPrefsProvider.getInstance().getEditor().putInt("achievementTimer", value).apply();
    }

    public void resetTimer(){
        setTimer(0);
    }

    /**
     * Adds value, then unlocks at most the first locked id in 57 to 67 whose quantity the timer
     * exceeds and resets the timer, so the next one counts from zero. Example: timer 50 plus 20
     * gives 70; if entry 56 has quantity 60, id 57 unlocks and the timer becomes 0.
     */
    public void increaseTimer(int value){
        SharedPrefsProvider.getInstance().getEditor().putInt("achievementTimer", getTimer()+value).apply();
        for(int i=57; i < 68 ; i++) {
            if (!getAchievement(i)) {
                // Strict less-than here, while the counter checks use less-or-equal.
                if (AchievementCollection.ACHIEVEMENTS.get(i-1).getQuantity()<getTimer()) {
                    setAchievement(true, i);
                    resetTimer();
                    break;
                }
            }
        }
    }
     //-----------------COUNTERS----------------------------

    public static int perfectCounter = 0;
    /**
     * Static, so all four counters outlive the instance and are shared across callers; loaded in
     * prepareCounters and saved by saveState.
     */
    public static int bonusCounter = 0;
    public static int tapCounter = 0;
    public static int completedCounter = 0;

    /**
     * Every id from 26 to 32 whose quantity bonusCounter has reached is passed to setAchievement,
     * so one call can unlock several.
     */
    public void checkBonus(){
        for(int i = 26; i <= 32 ;i++){
            if(AchievementCollection.ACHIEVEMENTS.get(i-1).getQuantity()<=bonusCounter){
                setAchievement(true, i);
            }
        }
    }

    /**
     * Returns the first locked id from 20 to 25 whose quantity perfectCounter has reached, after
     * setting its flag and resetting the counter to 0; returns 0 when none qualifies.
     */
    public int checkPerfect(){
        for(int i = 20; i <= 25 ;i++){
            if(AchievementCollection.ACHIEVEMENTS.get(i-1).getQuantity()<=perfectCounter){
                if(!getAchievement(i)){
                    setPerfectAchievement(i);
                    perfectCounter = 0;
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Same pattern as checkBonus for ids 10 to 19 against tapCounter.
     */
    public void checkTap(){
        for(int i = 10; i <= 19 ;i++){
            if(AchievementCollection.ACHIEVEMENTS.get(i-1).getQuantity()<=tapCounter){
                setAchievement(true, i);
            }
        }
    }

    /**
     * Same pattern for ids 68 to 76 against completedCounter.
     */
    public void checkCompleted(){
        for(int i = 68; i <= 76 ;i++){
            if(AchievementCollection.ACHIEVEMENTS.get(i-1).getQuantity()<=completedCounter){
                setAchievement(true, i);
            }
        }
    }
    //---------addSong(String, int)---------------------
    private final String BEETHOVEN = "beethoven";
    /**
     * Matched as lower-case substrings of the composer name in addSong.
     */
    private final String BACH = "bach";
    private final String MOZART = "mozart";

    /**
     * Composer matching ignores case, and only the first match counts, with Mozart tested before
     * Bach and Beethoven; every song is also counted in the overall list.
     */
    public void addSong(String composer, int songId) {
        if (composer.toLowerCase().contains(MOZART)) {
            addMozart(songId);
        } else if (composer.toLowerCase().contains(BACH)) {
            addBach(songId);
        } else if (composer.toLowerCase().contains(BEETHOVEN)) {
            addBeethoven(songId);
        }
        addAllSong(songId);
    }

    /**
     * The stored list starts empty and grows by "_"+id, e.g. "_3_7", which splits to ["", "3",
     * "7"], so the split length is one more than the songs stored. Adding song 9 there gives 3+1 =
     * 4, and ids 1 to 9 unlock when their quantity is below 4, that is at most the new total of 3.
     */
    private void addAllSong(int songId){
        String songs = getDifferentSongs();
        String[] songsSplit = songs.split("_");
        boolean contains = false;
        for(String c:songsSplit){
            if(c.equals(""+songId)){
                contains = true;
                break;
            }
        }
        if(!contains){
            for(int i=1;i < 10; i++){
                if(AchievementCollection.ACHIEVEMENTS.get(i-1).getQuantity()<(songsSplit.length+1)){
                    setAchievement(true,i);
                }
            }
            // The list is read again and extended, so each song id is stored once.
            SharedPrefsProvider.getInstance().getEditor().putString("differentSongs", getDifferentSongs()+"_"+songId).apply();
        }
    }

    //-----BEETHOVEN-------
    private void addBeethoven(int songId) {
        // The split length is one more than the songs already stored, so the first new song
        // unlocks 85, the second 86, up to the fourth with 88; later songs are only stored.
        String songs = getBeethoven();
        String[] songsSplit = songs.split("_");
        boolean contains = false;
        for(String c:songsSplit){
            if(c.equals(""+songId)){
                contains = true;
                break;
            }
        }
        if(!contains){
            if(songsSplit.length==1)
                setAchievement(true,85);
            if(songsSplit.length==2)
                setAchievement(true,86);
            if(songsSplit.length==3)
                setAchievement(true,87);
            if(songsSplit.length==4)
                setAchievement(true,88);

            SharedPrefsProvider.getInstance().getEditor().putString("beethovenComposed", getBeethoven()+"_"+songId).apply();
        }
    }
    //--------BACH-------
    private void addBach(int songId) {
        // Same scheme as addBeethoven with ids 81 to 84 and the key "bachComposed".
        String songs = getBach();
        String[] songsSplit = songs.split("_");
        boolean contains = false;
        for(String c:songsSplit){
            if(c.equals(""+songId)){
                contains = true;
                break;
            }
        }
        if(!contains){
            if(songsSplit.length==1)
                setAchievement(true,81);
            if(songsSplit.length==2)
                setAchievement(true,82);
            if(songsSplit.length==3)
                setAchievement(true,83);
            if(songsSplit.length==4)
                setAchievement(true,84);

            SharedPrefsProvider.getInstance().getEditor().putString("bachComposed", getBach()+"_"+songId).apply();
        }
    }
    //-------MOZART---------
    private void addMozart(int songId) {
        // Same scheme with ids 77 to 80 and the key "mozartComposed".
        String songs = getMozart();
        String[] songsSplit = songs.split("_");
        boolean contains = false;
        for(String c:songsSplit){
            if(c.equals(""+songId)){
                contains = true;
                break;
            }
        }
        if(!contains){
            if(songsSplit.length==1)
                setAchievement(true,77);
            if(songsSplit.length==2)
                setAchievement(true,78);
            if(songsSplit.length==3)
                setAchievement(true,79);
            if(songsSplit.length==4)
                setAchievement(true,80);

            SharedPrefsProvider.getInstance().getEditor().putString("mozartComposed", getMozart()+"_"+songId).apply();
        }
    }

    /**
     * These return the raw underscore-joined lists, "" when nothing is stored.
     */
    public String getBeethoven(){
        return SharedPrefsProvider.getInstance().getSharedPreferences().getString("beethovenComposed", "");
    }
    public String getBach(){
        return SharedPrefsProvider.getInstance().getSharedPreferences().getString("bachComposed", "");
    }
    public String getMozart(){
        return SharedPrefsProvider.getInstance().getSharedPreferences().getString("mozartComposed", "");
    }

    public String getDifferentSongs(){
        return SharedPrefsProvider.getInstance().getSharedPreferences().getString("differentSongs", "");
    }

    /**
     * The perfect check runs only on every fifth increment and only while id 25 is locked; returns
     * checkPerfect's id or 0. Example: at 10 with a threshold of 10 reached, the id is returned
     * and the counter restarts at 0.
     */
    public int increasePerfect() {
        perfectCounter++;
        Log.e("PERFECT: ","counter++");
        if((perfectCounter%5==0)&&(!getAchievement(25))){
            return checkPerfect();
        }
        return 0;
    }
}
