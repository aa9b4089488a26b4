package com.FenmeTix.classicNoAd;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.FenmeTix.classicNoAd.preferences.Session;
import com.FenmeTix.classicNoAd.preferences.achievements.AchievementSession;
import com.FenmeTix.classicNoAd.preferences.cash.Diamond;
import com.FenmeTix.classicNoAd.preferences.cash.NoteCash;
import com.FenmeTix.classicNoAd.preferences.constants.Flags;
import com.FenmeTix.classicNoAd.preferences.dailyReward.DailyRewardSession;
import com.FenmeTix.classicNoAd.preferences.leaderboard.Leaderboard;
import com.FenmeTix.classicNoAd.preferences.level.LevelSession;
import com.FenmeTix.classicNoAd.preferences.rate.Rate;
import com.FenmeTix.classicNoAd.preferences.songs.SongsOwned;
import com.FenmeTix.classicNoAd.utils.SharedPrefsProvider;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.games.Games;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Starts the tiles game as a returning player, with the process-wide singletons of earlier tests cleared. */
public final class TilesTestHost {

    private TilesTestHost() {
    }

    /** The game's preferences, cleared of earlier tests' singletons; values put here are seen by the next start. */
    public static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        if (SharedPrefsProvider.getInstance() == null || SharedPrefsProvider.getInstance().getSharedPreferences()
                != app.getSharedPreferences("pl.euvic.musicplatform.sharedprefs", Context.MODE_PRIVATE)) {
            reset();
            SharedPrefsProvider.getInstance(app);
        }
        return SharedPrefsProvider.getInstance().getSharedPreferences();
    }

    /** MainActivity after the welcome, the start-point question and the rate prompt were answered. */
    public static MainActivity start() {
        prefs().edit().putBoolean("dialogWelcome", true).putBoolean("startFromPianoTiles", true).commit();
        Rate.postopneFor24H(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Clicks the view and lets the main looper run, as the next click would be ignored before that. */
    public static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** The text of a view in the row the list's adapter binds at the position. */
    public static String rowText(android.support.v7.widget.RecyclerView list, int position, int id) {
        android.support.v7.widget.RecyclerView.Adapter adapter = list.getAdapter();
        android.support.v7.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((android.widget.TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    public static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(com.FenmeTix.classicNoAd.pianotiles.R.id.activity_main_fragment_container);
    }

    private static void reset() {
        try {
            for (Class<?> c : new Class<?>[]{SharedPrefsProvider.class, Session.class, AchievementSession.class,
                    NoteCash.class, Diamond.class, LevelSession.class, SongsOwned.class, Leaderboard.class,
                    DailyRewardSession.class}) {
                Field f = c.getDeclaredField("instance");
                f.setAccessible(true);
                f.set(null, null);
            }
            Field boards = Games.Leaderboards.getClass().getDeclaredField("boards");
            boards.setAccessible(true);
            ((Map<?, ?>) boards.get(Games.Leaderboards)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        AchievementSession.tapCounter = AchievementSession.bonusCounter = 0;
        AchievementSession.perfectCounter = AchievementSession.completedCounter = 0;
        Flags.HIGHSCORES = Flags.LEVEL_DIALOG = Flags.ACHIEVEMENT_DIALOG = Flags.BACK_BUTTON_BLOCKED = false;
        Flags.ACHIEVEMENT_ID = -1;
        LoginButton.setUserName(null);
    }
}
