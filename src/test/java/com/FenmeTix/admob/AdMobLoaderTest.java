/*
 * Checks under Robolectric that one AdMobLoader shows its banner only in the layout it was last
 * given, and that getInterstitialAd returns null when no interstitial ad has loaded.
 */
package com.FenmeTix.admob;

import android.content.Context;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdMobLoaderTest {

    @Test
    public void bannerMovesToEachScreenAndWithoutAdNoInterstitialIsOffered() {
        Context ctx = RuntimeEnvironment.getApplication();
        AdMobLoader loader = AdMobLoader.newInstance(ctx);
        RelativeLayout first = new RelativeLayout(ctx);
        RelativeLayout second = new RelativeLayout(ctx);

        loader.loadAdBanner(first);
        loader.loadAdBanner(second);
        shadowOf(getMainLooper()).idle();

        // The banner is expected to leave the first layout when it is placed in the second, so
        // only the last layout holds a child.
        assertEquals(0, first.getChildCount());
        assertEquals(1, second.getChildCount());
        assertNull(loader.getInterstitialAd());
    }
}
