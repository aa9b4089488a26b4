package com.FenmeTix.classicNoAd;

import com.FenmeTix.classicNoAd.fragments.AchievementsFragment;
import com.FenmeTix.classicNoAd.fragments.MenuFragment;
import com.FenmeTix.classicNoAd.fragments.ShopFragment;
import com.FenmeTix.classicNoAd.pianotiles.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.FenmeTix.classicNoAd.TilesTestHost.click;
import static com.FenmeTix.classicNoAd.TilesTestHost.idle;
import static com.FenmeTix.classicNoAd.TilesTestHost.shown;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ToolbarTest {

    @Test
    public void xpOpensAchievementsNotesAndDiamondsOpenTheShopBackLeaves() {
        MainActivity activity = TilesTestHost.start();

        click(activity, R.id.activity_main_toolbar_xp_rl);
        assertTrue(shown(activity) instanceof AchievementsFragment);
        activity.onBackPressed();
        idle();
        assertTrue(shown(activity) instanceof MenuFragment);

        click(activity, R.id.activity_main_note_rl);
        assertTrue(shown(activity) instanceof ShopFragment);
        activity.onBackPressed();
        click(activity, R.id.activity_main_diamond_rl);
        assertTrue(shown(activity) instanceof ShopFragment);

        assertFalse(activity.isFinishing());
        click(activity, R.id.activity_main_back_btn);
        assertTrue(activity.isFinishing());
    }
}
