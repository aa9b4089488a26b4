// Stand-in for Google Mobile Ads' banner view (com.google.android.gms.ads.AdView): never filled.
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends EmptyAdView {

    public AdView(Context context) {
        super(context, null);
    }

    /**
     * Ignored; the SDK's loadAd throws when no size or unit id is set.
     */
    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }
}
