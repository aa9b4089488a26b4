/*
 * Unlocks a tap achievement by setting the static tap counter and calling checkTap, then follows
 * the unlock dialog's leaderboard button. It then opens the achievements list from the toolbar XP
 * area and checks names, progress percentages and where the header rows fall.
 */
package com.FenmeTix.classicNoAd.fragments;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;

import com.FenmeTix.classicNoAd.MainActivity;
import com.FenmeTix.classicNoAd.TilesScreens;
import com.FenmeTix.classicNoAd.dialogs.AchievementDialogFragment;
import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.preferences.achievements.AchievementSession;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AchievementsFragmentTest extends TilesScreens {

    @Test
    public void theListShowsProgressAndLocksAndAnUnlockLeadsToTheLeaderboard() throws Exception {
        returningPlayer();
        MainActivity activity = enter();
        AchievementSession session = AchievementSession.getInstance(activity);
        // 30 is the tap count at which achievement 10 unlocks, as AchievementSessionTest shows: 29
        // does not unlock it.
        AchievementSession.tapCounter = 30;
        session.checkTap();
        idle();
        DialogFragment unlocked = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("2004");
        assertTrue(unlocked instanceof AchievementDialogFragment);
        unlocked.getView().findViewById(R.id.dialog_achievement_leaderboard).performClick();
        idle();
        assertTrue(screen(activity) instanceof LeaderboardFragment);

        // With the counter at 25, the list shows 100% on row 11 and 50% on row 12.
        AchievementSession.tapCounter = 25;
        tap(activity, R.id.activity_main_toolbar_xp_rl);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.achievements_fragment_rv);
        // 88 achievement rows plus the three header rows give 91 items.
        assertEquals(88 + 3, list.getAdapter().getItemCount());
        assertEquals("Go Back To School", rowText(list, 11, R.id.entry_achievements_name_tv));
        assertEquals("100%", rowText(list, 11, R.id.entry_achievements_pb_tv));
        assertEquals("50%", rowText(list, 12, R.id.entry_achievements_pb_tv));
        // ad headers at 0, 3 and before the last three achievements
        for (int header : new int[]{0, 3, 87})
            assertEquals(0, list.getAdapter().getItemViewType(header));
        // The header at position 87 pushes the last three achievements to positions 88, 89 and 90.
        assertEquals("TripleBeethoven!", rowText(list, 88, R.id.entry_achievements_name_tv));
        assertEquals("PentaBeethoven!", rowText(list, 90, R.id.entry_achievements_name_tv));
    }
}
