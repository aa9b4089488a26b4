package com.FenmeTix.classicNoAd.dialogs;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.FenmeTix.classicNoAd.MainActivity;
import com.FenmeTix.classicNoAd.TilesTestHost;
import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.preferences.Session;
import com.FenmeTix.classicNoAd.preferences.achievements.AchievementSession;
import com.FenmeTix.classicNoAd.preferences.cash.Diamond;
import com.FenmeTix.classicNoAd.preferences.cash.NoteCash;
import com.FenmeTix.classicNoAd.preferences.dailyReward.DailyRewardSession;
import com.FenmeTix.classicNoAd.preferences.songs.SongsOwned;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static com.FenmeTix.classicNoAd.TilesTestHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DailyRewardDialogFragmentTest {

    private static final int TODAY = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

    /** Starts the game the day after a visit that left the streak at the day before streakDay. */
    private MainActivity startOnStreakDay(int streakDay) {
        TilesTestHost.prefs().edit().putInt("dailyReward", TODAY - 1).putInt("dailyRewardValue", streakDay - 1).commit();
        return TilesTestHost.start();
    }

    private void claim(MainActivity activity, int dayButton) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("2003");
        dialog.getView().findViewById(dayButton).performClick();
        idle();
    }

    @Test
    public void aNewDayShowsTheStreakAndItsButtonCreditsTheDaysReward() {
        MainActivity activity = startOnStreakDay(2);
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("2003")).getView();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_daily_reward_day2_active).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_daily_reward_day2_button).getVisibility());
        assertFalse(dialog.findViewById(R.id.dialog_daily_reward_day1_button).isShown());
        assertFalse(dialog.findViewById(R.id.dialog_daily_reward_day3_active).isShown());

        claim(activity, R.id.dialog_daily_reward_day2_button);

        assertEquals(13, Diamond.getInstance(activity).getDiamond());
        assertEquals(100, NoteCash.getInstance(activity).getNoteCash());
    }

    @Test
    public void theStreakAdvancesDailyCyclesAfterSevenAndAGapResetsItWithoutReward() {
        TilesTestHost.prefs().edit().putInt("dailyReward", TODAY - 1).putInt("dailyRewardValue", 7).commit();
        Session session = Session.getInstance(RuntimeEnvironment.getApplication());

        assertTrue(session.getShowDailyReward());
        assertEquals(1, session.getDailyReward());
        assertEquals(2, session.getAbsoluteDailyReward());
        assertTrue(AchievementSession.getInstance(RuntimeEnvironment.getApplication()).getAchievement(33));
        assertFalse(session.getShowDailyReward());

        TilesTestHost.prefs().edit().putInt("dailyReward", TODAY - 2).putInt("dailyRewardValue", 4).commit();
        assertFalse(session.getShowDailyReward());
        assertEquals(1, session.getDailyReward());
        assertEquals(2, session.getAbsoluteDailyReward());
    }

    @Test
    public void theMultiplierRaisesResultNotesUntilItsHoursHavePassed() {
        MainActivity activity = startOnStreakDay(3);
        claim(activity, R.id.dialog_daily_reward_day3_button);
        DailyRewardSession session = DailyRewardSession.getInstance(activity);
        assertEquals(2, session.getMultiplier());

        ResultDialogFragment.newInstance(activity, 250, 1000, 0).show(activity.getSupportFragmentManager(), "2001");
        idle();
        assertEquals(100 + 62 * 2, NoteCash.getInstance(activity).getNoteCash());

        TilesTestHost.prefs().edit().putLong("dailyMultiplierStart", System.nanoTime() - (12 * 3600 + 1) * 1000000000L).commit();
        assertEquals(1, session.getMultiplier());
        session.initializeMultiplier(24);
        TilesTestHost.prefs().edit().putLong("dailyMultiplierStart", System.nanoTime() - 23 * 3600 * 1000000000L).commit();
        assertEquals(4, session.getMultiplier());
    }

    @Test
    public void theFreeSongPaysForTheNextBuy() {
        MainActivity activity = startOnStreakDay(4);
        claim(activity, R.id.dialog_daily_reward_day4_button);
        RecyclerView songs = (RecyclerView) activity.findViewById(R.id.fragment_menu_song_chooser_rv);
        int last = songs.getAdapter().getItemCount() - 1;
        songs.scrollToPosition(last);
        idle();

        songs.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.entry_menu_fragment_songs_list_buy_ib).performClick();
        idle();

        assertTrue(SongsOwned.getInstance(activity).getSong(110));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("2003"));
        assertEquals(0, DailyRewardSession.getInstance(activity).getSongs());
    }
}
