package com.FenmeTix.classicNoAd.fragments;

import com.FenmeTix.classicNoAd.MainActivity;
import com.FenmeTix.classicNoAd.TilesTestHost;
import com.FenmeTix.classicNoAd.dialogs.OkDialogFragment;
import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.preferences.Session;
import com.facebook.login.widget.LoginButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.FenmeTix.classicNoAd.TilesTestHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FacebookNicknameTest {

    @Test
    public void aLoginStoresTheNameAndConfirmsItACancelSaysSo() {
        MainActivity activity = TilesTestHost.start();
        LoginButton.setUserName("Ada Lovelace");
        click(activity, R.id.fragment_menu_login_ib);
        assertEquals("Ada Lovelace", Session.getInstance(activity).getUsername());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("2009") instanceof OkDialogFragment);

        LoginButton.setUserName(null);
        click(activity, R.id.fragment_menu_login_ib);
        assertEquals(activity.getString(R.string.login_cancel), ShadowToast.getTextOfLatestToast());
    }
}
