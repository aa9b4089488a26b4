/*
 * Scores reach the leaderboard screen through the result dialog or MainActivity.submitScore, and
 * the game screen's leaderboard button opens it. The best, my-scores and world-best buttons then
 * switch the list, and scrolling to the end loads further pages. Before each test, the board map
 * held by Games.Leaderboards is emptied by reflection, so every test starts from no scores.
 */
package com.FenmeTix.classicNoAd.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.FenmeTix.classicNoAd.MainActivity;
import com.FenmeTix.classicNoAd.TilesScreens;
import com.FenmeTix.classicNoAd.dialogs.ResultDialogFragment;
import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.preferences.Session;
import com.FenmeTix.classicNoAd.preferences.constants.Flags;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboards;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LeaderboardFragmentTest extends TilesScreens {

    /** The Play Games stand-in keeps its scores for the whole run. */
    @Before
    public void noScoresYet() throws Exception {
        Field boards = Leaderboards.class.getDeclaredField("boards");
        // setAccessible lets the reflective read and the clear succeed even when the field is not
        // public.
        boards.setAccessible(true);
        ((Map<?, ?>) boards.get(Games.Leaderboards)).clear();
    }

    private static RecyclerView list(MainActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.leaderboard_fragment_rv);
    }

    @Test
    public void bestScoresShowGamesBestFirstMyScoresTheLocalBoardAndWorldBestTheGamesScreen() throws Exception {
        returningPlayer();
        MainActivity activity = enter();
        // Scores are submitted out of order, so the list has to sort them. 300 is closed with the
        // close button and the others with the back key, and all three must still be stored.
        for (int score : new int[]{300, 900, 600}) {
            ResultDialogFragment.newInstance(activity, score, 1000, 0).show(activity.getSupportFragmentManager(), "2001");
            idle();
            if (score == 300)
                click(dialog(activity, "2001"), R.id.dialog_fragment_result_close_ib);
            else // the back key
                dialog(activity, "2001").getDialog().onBackPressed();
        }
        idle();

        tap(activity, R.id.game_fragment_leaderboard_ib);
        RecyclerView list = list(activity);
        // Row 0 holds the top three in descending order: 900, 600, then 300.
        assertEquals("900", rowText(list, 0, R.id.fragment_highscores_first_score_tv));
        assertEquals("600", rowText(list, 0, R.id.fragment_highscores_second_score_tv));
        assertEquals("300", rowText(list, 0, R.id.fragment_highscores_third_score_tv));

        tap(activity, R.id.leaderboard_fragment_myscores_btn);
        assertEquals("Me", rowText(list, 0, R.id.fragment_highscores_third_name_tv));
        assertTrue(Integer.parseInt(rowText(list, 0, R.id.fragment_highscores_first_score_tv))
                > Integer.parseInt(rowText(list, 0, R.id.fragment_highscores_second_score_tv)));

        tap(activity, R.id.leaderboard_fragment_world_best_btn);
        // World best hands off to the Play Games leaderboard screen by starting an activity with
        // ACTION_SHOW.
        assertEquals(Leaderboards.ACTION_SHOW, shadowOf(activity).getNextStartedActivity().getAction());

        // With Flags.HIGHSCORES set, a newly built MainActivity opens straight on the leaderboard,
        // which still shows the 900 stored earlier.
        Flags.HIGHSCORES = true;
        MainActivity fromKeyboard = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertTrue(screen(fromKeyboard) instanceof LeaderboardFragment);
        assertEquals("900", rowText(list(fromKeyboard), 0, R.id.fragment_highscores_first_score_tv));
    }

    @Test
    public void aNicknameWithTheSeparatorKeepsItsScoreOnMyScores() throws Exception {
        returningPlayer();
        MainActivity activity = enter();
        // The name contains the separator character, yet My Scores shows the full name next to its
        // score.
        Session.getInstance(activity).setUsername("R&B");
        ResultDialogFragment.newInstance(activity, 300, 1000, 0).show(activity.getSupportFragmentManager(), "2001");
        idle();
        click(dialog(activity, "2001"), R.id.dialog_fragment_result_close_ib);

        tap(activity, R.id.game_fragment_leaderboard_ib);
        tap(activity, R.id.leaderboard_fragment_myscores_btn);
        assertEquals("R&B 375", rowText(list(activity), 0, R.id.fragment_highscores_first_name_tv)
                + " " + rowText(list(activity), 0, R.id.fragment_highscores_first_score_tv));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndReturningToBestScoresStartsOver() throws Exception {
        returningPlayer();
        MainActivity activity = enter();
        // The 35 scores run from 10 to 350. The first page holds 30 of them: three in the header
        // row and 27 in rows 1 to 27, so there are 28 items and row 27 reads 60.
        for (int i = 1; i <= 35; i++)
            activity.submitScore(i * 10);
        tap(activity, R.id.game_fragment_leaderboard_ib);
        RecyclerView list = list(activity);
        assertEquals(28, list.getAdapter().getItemCount());
        assertEquals("60", rowText(list, 27, R.id.entry_leaderboard_score_tv));

        // The list jumps near the end, then a one-pixel smooth scroll and a large scrollBy reach
        // the last rows before idle lets the next page arrive.
        list.scrollToPosition(27);
        idle();
        list.smoothScrollBy(0, -1);
        list.scrollBy(0, 10000);
        assertEquals(32, ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition());
        idle();
        // The second page adds the remaining 5 scores, 50 down to 10, giving 33 items with 10 at
        // position 32.
        assertEquals(33, list.getAdapter().getItemCount());
        assertEquals("10", ((TextView) list.findViewHolderForAdapterPosition(32).itemView.findViewById(R.id.entry_leaderboard_score_tv)).getText().toString());
        list.smoothScrollBy(0, -1);
        idle();
        // Scrolling again at the end loads nothing more, since all 35 scores are already shown.
        assertEquals(33, list.getAdapter().getItemCount());

        tap(activity, R.id.leaderboard_fragment_myscores_btn);
        tap(activity, R.id.leaderboard_fragment_bestscores_btn);
        // Switching to My Scores and back to Best Scores starts again from the first page of 28
        // items.
        assertEquals(28, list.getAdapter().getItemCount());
    }

    @Test
    public void scoresWrittenWithASeparatorTheListDoesNotStripAreLeftOutAndTheRestShown() throws Exception {
        returningPlayer();
        MainActivity activity = enter();
        for (int i = 1; i <= 35; i++)
            activity.submitScore(i == 35 ? 5000 : i * 10);
        // Scores are shown as the device's language writes numbers: 5’000 in Swiss German.
        Locale locale = Locale.getDefault();
        // Locale.setDefault is JVM-wide, so the old default is restored in finally to keep the
        // Swiss format out of later tests.
        Locale.setDefault(new Locale("de", "CH"));
        try {
            tap(activity, R.id.game_fragment_leaderboard_ib);
            RecyclerView list = list(activity);
            // The first page is expected to show 320 in row 1 with 28 items, even though the top
            // score is written with a grouping separator.
            assertEquals("320", rowText(list, 1, R.id.entry_leaderboard_score_tv));
            assertEquals(28, list.getAdapter().getItemCount());

            for (int i = 1; i <= 35; i++)
                activity.submitScore(i * 1000);
            list.scrollToPosition(27);
            idle();
            list.smoothScrollBy(0, -1);
            idle();
            // After 35 scores from 1,000 to 35,000, all written with separators, are added, the
            // next loaded page starts with 340 at row 28.
            assertEquals("340", rowText(list, 28, R.id.entry_leaderboard_score_tv));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
