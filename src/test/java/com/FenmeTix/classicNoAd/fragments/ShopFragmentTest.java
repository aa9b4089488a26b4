package com.FenmeTix.classicNoAd.fragments;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.FenmeTix.classicNoAd.MainActivity;
import com.FenmeTix.classicNoAd.TilesTestHost;
import com.FenmeTix.classicNoAd.dialogs.WarningDialogFragment;
import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.preferences.cash.Diamond;
import com.FenmeTix.classicNoAd.preferences.cash.NoteCash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.FenmeTix.classicNoAd.TilesTestHost.click;
import static com.FenmeTix.classicNoAd.TilesTestHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {

    private MainActivity openShop(int notes) {
        TilesTestHost.prefs().edit().putInt("noteKey", notes).commit();
        MainActivity activity = TilesTestHost.start();
        click(activity, R.id.activity_main_note_rl);
        return activity;
    }

    @Test
    public void seekBarPicksDiamondsAtHundredNotesAndTooFewNotesWarn() {
        MainActivity activity = openShop(450);
        SeekBar bar = (SeekBar) activity.findViewById(R.id.shop_fragment_position_seekbar);
        assertEquals(4, bar.getMax());

        bar.setProgress(3);
        assertEquals("300", ((TextView) activity.findViewById(R.id.fragment_shop_notes_value_tv)).getText().toString().trim());
        assertEquals("3", ((TextView) activity.findViewById(R.id.fragment_shop_gems_value_tv)).getText().toString().trim());
        click(activity, R.id.fragment_shop_ok_ib);
        assertEquals(150, NoteCash.getInstance(activity).getNoteCash());
        assertEquals(13, Diamond.getInstance(activity).getDiamond());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("2010"));

        bar.setProgress(2);
        click(activity, R.id.fragment_shop_ok_ib);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("2010") instanceof WarningDialogFragment);
        assertEquals(150, NoteCash.getInstance(activity).getNoteCash());
        assertEquals(13, Diamond.getInstance(activity).getDiamond());
    }

    @Test
    public void underTwoHundredNotesTheBarIsHiddenAndExactlyHundredBuysOne() {
        MainActivity activity = openShop(100);
        assertEquals(View.GONE, activity.findViewById(R.id.shop_fragment_position_seekbar).getVisibility());

        click(activity, R.id.fragment_shop_ok_ib);
        click(activity, R.id.fragment_shop_ok_ib);

        assertEquals(0, NoteCash.getInstance(activity).getNoteCash());
        assertEquals(11, Diamond.getInstance(activity).getDiamond());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("2010") instanceof WarningDialogFragment);
    }
}
