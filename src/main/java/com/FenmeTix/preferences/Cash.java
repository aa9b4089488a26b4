package com.FenmeTix.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.FenmeTix.R;
import com.FenmeTix.preferences.achievements.Achievement;
import com.FenmeTix.preferences.achievements.AchievementsCollection;
import com.FenmeTix.preferences.achievements.AchievementsSession;
import com.FenmeTix.preferences.achievements.AchievementsType;

/**
 * Singleton that stores the coin balance in its own SharedPreferences file.
 */
public class Cash {
    private static final String CASH_PREFERENCES = "com.euvic.babypianobeats.cashprefs"; //cash preferences string
    private static final String CASH_KEY = "cash"; //cash key string

    private static Cash instance = null;
    private SharedPreferences sharedPrefs;
    private Context ctx;

    /**
     * method for using Cash singleton class
     * @return instance of class Cash
     */
    public static Cash getInstance(Context context) {
        // Not synchronized; the first caller's context is kept for the life of the process.
        if (null == instance)
            instance = new Cash(context);
        return instance;
    }

    /**
     * constructor for cash singleton class
     * @param context :context
     */
    private Cash(Context context){
        ctx = context;
        sharedPrefs = ctx.getSharedPreferences(CASH_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * get to know how much cash you have
     * @return cash int in preferences
     */
    public int getCash(){
        // A fresh install starts with 300.
        return sharedPrefs.getInt(CASH_KEY, 300);
    }

    /**
     * method for sharedprefs to add cash
     */
    public void addCash(int cash){
        // Read-modify-write of the balance; a negative amount lowers it, and nothing stops it
        // going below zero.
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putInt(CASH_KEY, getCash() + cash);
        editor.apply();

        // Credits the amount to the first of the first three achievements in the current group
        // whose type is COLLECT_MODE; the group must have at least three achievements unless an
        // earlier one matches.
        Achievement[] achievements = AchievementsCollection.ACHIEVEMENTS.get(AchievementsSession.getInstance().getAchievementGroup()).getAchievements();
        if(achievements[0].getType() == AchievementsType.COLLECT_MODE)
        {
            AchievementsSession.getInstance().setProgress(AchievementsSession.getInstance().getProgress(0) + cash, 0);
        }
        else if(achievements[1].getType() == AchievementsType.COLLECT_MODE)
        {
            AchievementsSession.getInstance().setProgress(AchievementsSession.getInstance().getProgress(1) + cash, 1);
        }
        else if(achievements[2].getType() == AchievementsType.COLLECT_MODE)
        {
            AchievementsSession.getInstance().setProgress(AchievementsSession.getInstance().getProgress(2) + cash, 2);
        }

    }

    /**
     * method to get cash send to textview with icon.
     * @param t textview
     */
    public Spannable cashString(@NonNull TextView t){
        // Returns the balance followed by two spaces; the first space is replaced by the icon,
        // which is scaled to the TextView's line height.
        String cash = "" + getCash();
        Drawable cash_note = ctx.getResources().getDrawable(R.drawable.cash_note);
        //set the bound of cash_note icon due to lineHeight
        cash_note.setBounds(0, 0, t.getLineHeight(), t.getLineHeight());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(cash);
        builder.append("  ");
        // The span covers only the first of the two trailing spaces, so the last space keeps a gap
        // after the icon.
        builder.setSpan(new ImageSpan(cash_note, ImageSpan.ALIGN_BASELINE), builder.length()-2, builder.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
