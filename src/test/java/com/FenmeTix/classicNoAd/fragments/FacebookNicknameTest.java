/*
 * A login through the menu's login button saves the account name as the username and shows the OK
 * dialog tagged "2009"; a cancelled login shows the login_cancel toast instead.
 */
package com.FenmeTix.classicNoAd.fragments;

import com.FenmeTix.classicNoAd.MainActivity;
import com.FenmeTix.classicNoAd.TilesScreens;
import com.FenmeTix.classicNoAd.dialogs.OkDialogFragment;
import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.preferences.Session;
import com.facebook.login.widget.LoginButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FacebookNicknameTest extends TilesScreens {

    @Test
    public void aLoginStoresTheNameAndConfirmsItACancelSaysSo() throws Exception {
        returningPlayer();
        MainActivity activity = enter();
        LoginButton.setUserName("Ada Lovelace");
        tap(activity, R.id.fragment_menu_login_ib);
        assertEquals("Ada Lovelace", Session.getInstance(activity).getUsername());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("2009") instanceof OkDialogFragment);

        // A null name makes the next tap a cancelled login, which the toast check confirms.
        LoginButton.setUserName(null);
        tap(activity, R.id.fragment_menu_login_ib);
        assertEquals(activity.getString(R.string.login_cancel), ShadowToast.getTextOfLatestToast());
    }
}
