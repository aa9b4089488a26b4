/*
 * Checks the toolbar of MainActivity: the XP area opens achievements, the note and diamond areas
 * open the shop, system back returns to the menu, and the toolbar back button finishes the
 * activity.
 */
package com.FenmeTix.classicNoAd;

import com.FenmeTix.classicNoAd.fragments.AchievementsFragment;
import com.FenmeTix.classicNoAd.fragments.MenuFragment;
import com.FenmeTix.classicNoAd.fragments.ShopFragment;
import com.FenmeTix.classicNoAd.pianotiles.R;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ToolbarTest extends TilesScreens {

    @Test
    public void xpOpensAchievementsNotesAndDiamondsOpenTheShopBackLeaves() throws Exception {
        returningPlayer();
        MainActivity activity = enter();

        tap(activity, R.id.activity_main_toolbar_xp_rl);
        assertTrue(screen(activity) instanceof AchievementsFragment);
        // After system back from achievements, the looper must idle before the menu shows again.
        activity.onBackPressed();
        idle();
        assertTrue(screen(activity) instanceof MenuFragment);

        tap(activity, R.id.activity_main_note_rl);
        assertTrue(screen(activity) instanceof ShopFragment);
        activity.onBackPressed();
        tap(activity, R.id.activity_main_diamond_rl);
        assertTrue(screen(activity) instanceof ShopFragment);

        // The toolbar back button finishes the activity, unlike system back on a sub-screen.
        assertFalse(activity.isFinishing());
        tap(activity, R.id.activity_main_back_btn);
        assertTrue(activity.isFinishing());
    }
}
