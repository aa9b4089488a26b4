// Stand-in for Google Mobile Ads (com.google.android.gms.ads): no ad ever fills, so every load ends
// in onAdFailedToLoad, delivered on the main thread as the real callbacks are.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    /** Reports a load that found no ad. */
    void noFill() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }
}
