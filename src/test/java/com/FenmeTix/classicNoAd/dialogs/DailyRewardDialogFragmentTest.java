/*
 * Exercises the daily reward streak by writing the last visit's day of year ("dailyReward") and
 * the streak reached ("dailyRewardValue") into shared preferences, then starting the game through
 * the TilesScreens helpers. Each test then checks the reward dialog tagged "2003", the Session and
 * DailyRewardSession counters, or the note and diamond balances. The preferences are written
 * before returningPlayer and enter run, so the stored streak is already in place when the activity
 * starts.
 */
package com.FenmeTix.classicNoAd.dialogs;

import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.FenmeTix.classicNoAd.MainActivity;
import com.FenmeTix.classicNoAd.TilesScreens;
import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.preferences.Session;
import com.FenmeTix.classicNoAd.preferences.achievements.AchievementSession;
import com.FenmeTix.classicNoAd.preferences.cash.Diamond;
import com.FenmeTix.classicNoAd.preferences.cash.NoteCash;
import com.FenmeTix.classicNoAd.preferences.dailyReward.DailyRewardSession;
import com.FenmeTix.classicNoAd.preferences.songs.SongsOwned;
import com.FenmeTix.classicNoAd.utils.SharedPrefsProvider;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DailyRewardDialogFragmentTest extends TilesScreens {

    /** The DAY_OF_YEAR that many days ago, across a new year too. */
    private static int daysAgo(int days) {
        // Calendar.add rolls back across the year boundary, so on the first day after a 365-day
        // year, daysAgo(1) returns 365 rather than 0.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -days);
        return day.get(Calendar.DAY_OF_YEAR);
    }

    private SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE; PREFS names the same file the game's preference classes
        // use in these tests.
        return app.getSharedPreferences(PREFS, 0);
    }

    /** Starts the game the day after a visit that left the streak at the day before streakDay. */
    private MainActivity startOnStreakDay(int streakDay) throws Exception {
        // Storing yesterday's day with streakDay - 1 makes today the next step. For example,
        // startOnStreakDay(2) stores 1, so the dialog opens on day 2.
        prefs().edit().putInt("dailyReward", daysAgo(1)).putInt("dailyRewardValue", streakDay - 1).commit();
        returningPlayer();
        return enter();
    }

    @Test
    public void aNewDayShowsTheStreakAndItsButtonCreditsTheDaysReward() throws Exception {
        MainActivity activity = startOnStreakDay(2);
        // Only day 2's active marker and button are visible; the earlier day's button and the next
        // day's marker stay hidden.
        View dialog = dialog(activity, "2003").getView();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_daily_reward_day2_active).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_daily_reward_day2_button).getVisibility());
        assertFalse(dialog.findViewById(R.id.dialog_daily_reward_day1_button).isShown());
        assertFalse(dialog.findViewById(R.id.dialog_daily_reward_day3_active).isShown());

        // The dialog is fetched again by its tag before the click, rather than reusing the view
        // taken above.
        click(dialog(activity, "2003"), R.id.dialog_daily_reward_day2_button);

        assertEquals(13, Diamond.getInstance(activity).getDiamond());
        assertEquals(100, NoteCash.getInstance(activity).getNoteCash());
    }

    @Test
    public void aStreakAchievementShowsItsDialogThoughTheKeyboardMadeTheSession() throws Exception {
        SharedPrefsProvider.getInstance(app);
        // Session is first obtained with the application context before MainActivity exists, as
        // the keyboard screen does, and the streak achievement dialog tagged "2004" must still
        // appear.
        Session.getInstance(app).getStartFromPianotiles(); // as PianoActivity asks before the game starts
        MainActivity activity = startOnStreakDay(2);
        assertTrue(dialog(activity, "2004") instanceof AchievementDialogFragment);
    }

    @Test
    public void theStreakAdvancesDailyCyclesAfterSevenAndAGapResetsItWithoutReward() throws Exception {
        // A streak already at 7 yesterday wraps around: today is day 1 again, the absolute count
        // reads 2, and achievement 33 unlocks.
        prefs().edit().putInt("dailyReward", daysAgo(1)).putInt("dailyRewardValue", 7).commit();
        SharedPrefsProvider.getInstance(app);
        Session session = Session.getInstance(app);

        assertTrue(session.getShowDailyReward());
        assertEquals(1, session.getDailyReward());
        assertEquals(2, session.getAbsoluteDailyReward());
        assertTrue(AchievementSession.getInstance(app).getAchievement(33));
        // The first getShowDailyReward call consumes today's reward, so a second call on the same
        // day returns false.
        assertFalse(session.getShowDailyReward());

        // A last visit two days back breaks the streak. No reward is offered, and the counters
        // stay at 1 and 2 instead of continuing from the stored 4.
        prefs().edit().putInt("dailyReward", daysAgo(2)).putInt("dailyRewardValue", 4).commit();
        assertFalse(session.getShowDailyReward());
        assertEquals(1, session.getDailyReward());
        assertEquals(2, session.getAbsoluteDailyReward());
    }

    @Test
    public void theMultiplierRaisesResultNotesUntilItsHoursHavePassed() throws Exception {
        MainActivity activity = startOnStreakDay(3);
        // Claiming day 3 turns on a multiplier of 2 that the result dialog then applies to the
        // notes it grants.
        click(dialog(activity, "2003"), R.id.dialog_daily_reward_day3_button);
        DailyRewardSession session = DailyRewardSession.getInstance(activity);
        assertEquals(2, session.getMultiplier());

        ResultDialogFragment.newInstance(activity, 250, 1000, 0).show(activity.getSupportFragmentManager(), "2001");
        idle();
        // The 100 notes held before the game, plus 62 notes doubled by the multiplier.
        assertEquals(100 + 62 * 2, NoteCash.getInstance(activity).getNoteCash());

        // The start is stored in System.nanoTime units, so it is compared against a monotonic
        // clock rather than wall time. The 43,201 seconds become 43,201,000,000,000 ns, beyond int
        // range, so the long literal keeps the product from overflowing.
        prefs().edit().putLong("dailyMultiplierStart", System.nanoTime() - (12 * 3600 + 1) * 1000000000L).commit();
        assertEquals(1, session.getMultiplier());
        // initializeMultiplier(24) starts a new 24-hour window; 23 hours into it, the multiplier
        // is still active and the test expects 4.
        session.initializeMultiplier(24);
        prefs().edit().putLong("dailyMultiplierStart", System.nanoTime() - 23 * 3600 * 1000000000L).commit();
        assertEquals(4, session.getMultiplier());
    }

    @Test
    public void theFreeSongPaysForTheNextBuy() throws Exception {
        MainActivity activity = startOnStreakDay(4);
        click(dialog(activity, "2003"), R.id.dialog_daily_reward_day4_button);
        RecyclerView songs = (RecyclerView) activity.findViewById(R.id.fragment_menu_song_chooser_rv);
        // findViewHolderForAdapterPosition returns null for rows not laid out, so the list is
        // scrolled to the last song and idled before its buy button is clicked.
        int last = songs.getAdapter().getItemCount() - 1;
        songs.scrollToPosition(last);
        idle();

        songs.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.entry_menu_fragment_songs_list_buy_ib).performClick();
        idle();

        assertTrue(SongsOwned.getInstance(activity).getSong(110));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("2003"));
        // The free song is used up by that purchase, and the reward dialog is no longer showing.
        assertEquals(0, DailyRewardSession.getInstance(activity).getSongs());
    }
}
