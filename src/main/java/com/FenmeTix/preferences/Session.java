package com.FenmeTix.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.FenmeTix.preferences.achievements.LevelSession;
import com.FenmeTix.preferences.achievements.XPConstants;

/**
 * Singleton wrapping one SharedPreferences file of UI and session flags; one shared editor serves
 * all setters.
 */
public class Session {
    private static final String SESSION_PREFERENCES = "com.euvic.instrument_piano.session_preferences";

    private static final String KEY_SessionStatus = "sessionstatus";
    private static final String KEY_LastBackgroundsIndexingDate = "lastbackgroundsindexingdate";
    private static final String KEY_LastFileChangeDate = "lastfilechangedate";
    private static final String KEY_Program = "program";
    private static final String KEY_RatingWasShown = "rating";
    private static final String KEY_AdWasShown = "addWasShown";
    private static final String KEY_ShowRating = "showRating";
    private static final String KEY_Tutorial = "keyTutorial";
    private static final String KEY_Tutorial_Counter = "keyTutorialCounter";
    private static final String KEY_WELCOME = "welcomeDialog";
    private static final String KEY_TUTORIAL_RATE = "rateTutorial";

    private static Session instance = null;
    private SharedPreferences sharedPrefs;
    /**
     * This editor is created once and reused, so every apply() also commits any value left pending
     * on it.
     */
    private SharedPreferences.Editor editor;
    private Context ctx;

    /**
     * method for using session singleton class
     * @return instance of class session
     */
    public static Session getInstance(Context context) {
        if (null == instance)
            instance = new Session(context);
        return instance;
    }

    /**
     * constructor for session singleton class
     * @param context :context
     */
    private Session(Context context){
        ctx = context;
        sharedPrefs = ctx.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE);
        editor = sharedPrefs.edit();
    }

    /**
     * method for sharedprefs to check if on session is running
     * @return session status as boolean
     */
    public boolean getSessionStatus(){
        return sharedPrefs.getBoolean(KEY_SessionStatus, false);
    }

    /**
     * method for sharedprefs to set session status
     */
    public void setSessionStatus(boolean status){
        editor.putBoolean(KEY_SessionStatus, status);
        editor.apply();
    }

    public boolean getRatingWasShown(){
        return sharedPrefs.getBoolean(KEY_RatingWasShown, false);
    }

    public void setRatingWasShown(boolean ratingShown){
        editor.putBoolean(KEY_RatingWasShown, ratingShown);
        editor.apply();
    }

    public boolean getAdWasShown(){
        return sharedPrefs.getBoolean(KEY_AdWasShown, false);
    }

    public void setAdWasShown(boolean adWasShown){
        editor.putBoolean(KEY_AdWasShown, adWasShown);
        editor.apply();
    }

    public boolean getShowRating(){
        return sharedPrefs.getBoolean(KEY_ShowRating, true);
    }

    public void setShowRating(boolean showRating){
        editor.putBoolean(KEY_ShowRating, showRating);
        editor.apply();
    }

    public int getInstrumentProgram(){
        return sharedPrefs.getInt(KEY_Program, 0);
    }

    public void setInstrumentProgram(int program){
        // XP is given only when the program really changes; setting the same value again gives
        // nothing.
        if(getInstrumentProgram() != program)
        {
            if(AppSettings.XP)
                LevelSession.getInstance().increaseXP(XPConstants.CHANGE_XP);
        }
        editor.putInt(KEY_Program, program);
        editor.apply();
    }

    /**
     * method for sharedprefs to get last backgrounds indexing date
     * @return date as long
     */
    public long getLastBackgroundsIndexingDate(){
        return sharedPrefs.getLong(KEY_LastBackgroundsIndexingDate, 0);
    }

    /**
     * method for sharedprefs to set last backgrounds indexing date
     */
    public void setLastBackgroundsIndexingDate(long timemillis){
        editor.putLong(KEY_LastBackgroundsIndexingDate, timemillis);
        editor.apply();
    }

    /**
     * method for sharedprefs to get last file change date
     * @return date as long
     */
    public long getLastFileChangeDate(){
        return sharedPrefs.getLong(KEY_LastFileChangeDate, 0);
    }

    /**
     * method for sharedprefs to set last file change date
     */
    public void setLastFileChangeDate(long timemillis){
        editor.putLong(KEY_LastFileChangeDate, timemillis);
        editor.apply();
    }

    /**
     * method for sharedprefs to set rating number
     * @param days : number of ratingdays
     */
    public void setRatingNumber(int days){
        editor.putInt("ratingNumber", days);
        editor.apply();
    }

    /**
     * method for sharedprefs to get rating number
     * @return days : as int
     */
    public int getRatingNumber(){
        return sharedPrefs.getInt("ratingNumber", 0);
    }

    /**
     * method for sharedprefs to get rating date
     * @return date as string
     */
    public String getRatingDate(){
        return sharedPrefs.getString("ratingDate", "");
    }

    public void setRatingDate(String date){
        editor.putString("ratingDate", date);
        editor.apply();
    }

    /**
     * The key is the song id as plain text, so these entries share the file's namespace with the
     * named keys.
     */
    public void setMelodyLine(int song, int path){
        editor.putInt("" + song, path);
        editor.apply();
    }

    /**
     * Returns -1 when no line has been stored for the song.
     */
    public int getCurrentMelodyLine(int songId){
        return sharedPrefs.getInt("" + songId, -1);
    }

    public boolean showTutorial(){
        return sharedPrefs.getBoolean(KEY_Tutorial,true);
    }

    public int getTutorialCounter(){
        return sharedPrefs.getInt(KEY_Tutorial_Counter,0);
    }

    public void setTutorialShown(){
        editor.putBoolean(KEY_Tutorial,false);
        editor.apply();
    }

    public void increaseTutorialCounter(){
        // Read, increment and write are not atomic.
        int counter = sharedPrefs.getInt(KEY_Tutorial_Counter,0);
            counter = counter+1;
        editor.putInt(KEY_Tutorial_Counter, counter);
        editor.apply();
    }

    public boolean getPromoTv(){
        return sharedPrefs.getBoolean("promoTv",false);
    }

    public void setPromoTv(){
        editor.putBoolean("promoTv", true);
        editor.apply();
    }

    public boolean getWelcome(){
        return sharedPrefs.getBoolean(KEY_WELCOME,true);
    }

    public void setWelcome(boolean value){
        editor.putBoolean(KEY_WELCOME, value).apply();
    }

    public boolean getRateTutorial(){
        return sharedPrefs.getBoolean(KEY_TUTORIAL_RATE,true);
    }

    public void setRateTutorial(boolean value){
        editor.putBoolean(KEY_TUTORIAL_RATE, value).apply();
    }

}
