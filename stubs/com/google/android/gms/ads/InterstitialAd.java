// Stand-in for Google Mobile Ads' full-screen ad (com.google.android.gms.ads.InterstitialAd): it
// never loads, so there is never anything to show.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.noFill();
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
