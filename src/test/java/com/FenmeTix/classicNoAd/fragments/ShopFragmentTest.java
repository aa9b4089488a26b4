/*
 * Opens the shop with a note balance written to "noteKey" before the game starts, then buys
 * diamonds at 100 notes each through the seek bar and the OK button. A purchase the notes can't
 * cover opens the warning dialog tagged "2010" and leaves both balances unchanged.
 */
package com.FenmeTix.classicNoAd.fragments;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.FenmeTix.classicNoAd.MainActivity;
import com.FenmeTix.classicNoAd.TilesScreens;
import com.FenmeTix.classicNoAd.dialogs.WarningDialogFragment;
import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.preferences.cash.Diamond;
import com.FenmeTix.classicNoAd.preferences.cash.NoteCash;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ShopFragmentTest extends TilesScreens {

    private MainActivity openShop(int notes) throws Exception {
        // The balance is written before returningPlayer and enter, so the shop opens with it.
        app.getSharedPreferences(PREFS, 0).edit().putInt("noteKey", notes).commit();
        returningPlayer();
        MainActivity activity = enter();
        tap(activity, R.id.activity_main_note_rl);
        return activity;
    }

    @Test
    public void seekBarPicksDiamondsAtHundredNotesAndTooFewNotesWarn() throws Exception {
        MainActivity activity = openShop(450);
        SeekBar bar = (SeekBar) activity.findViewById(R.id.shop_fragment_position_seekbar);
        // At 100 notes per diamond, 450 notes cover 4 diamonds, which is the bar's maximum.
        assertEquals(4, bar.getMax());

        // The progress value is the diamond count: 3 means 300 notes for 3 diamonds.
        bar.setProgress(3);
        assertEquals("300", ((TextView) activity.findViewById(R.id.fragment_shop_notes_value_tv)).getText().toString().trim());
        assertEquals("3", ((TextView) activity.findViewById(R.id.fragment_shop_gems_value_tv)).getText().toString().trim());
        tap(activity, R.id.fragment_shop_ok_ib);
        assertEquals(150, NoteCash.getInstance(activity).getNoteCash());
        // 450 - 300 leaves 150 notes, and 13 diamonds means the player held 10 before the
        // purchase.
        assertEquals(13, Diamond.getInstance(activity).getDiamond());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("2010"));

        // Two diamonds need 200 notes, but only 150 remain, so the warning shows and nothing
        // changes.
        bar.setProgress(2);
        tap(activity, R.id.fragment_shop_ok_ib);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("2010") instanceof WarningDialogFragment);
        assertEquals(150, NoteCash.getInstance(activity).getNoteCash());
        assertEquals(13, Diamond.getInstance(activity).getDiamond());
    }

    @Test
    public void underTwoHundredNotesTheBarIsHiddenAndExactlyHundredBuysOne() throws Exception {
        MainActivity activity = openShop(100);
        // With 100 notes, the bar is hidden and the OK button buys a single diamond.
        assertEquals(View.GONE, activity.findViewById(R.id.shop_fragment_position_seekbar).getVisibility());

        tap(activity, R.id.fragment_shop_ok_ib);
        // The first tap spends all 100 notes for diamond 11; the second tap, with 0 notes, only
        // raises the warning.
        tap(activity, R.id.fragment_shop_ok_ib);

        assertEquals(0, NoteCash.getInstance(activity).getNoteCash());
        assertEquals(11, Diamond.getInstance(activity).getDiamond());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("2010") instanceof WarningDialogFragment);
    }
}
