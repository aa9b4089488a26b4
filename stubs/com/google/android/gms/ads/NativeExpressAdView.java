// Stand-in for Google Mobile Ads' native ad view (com.google.android.gms.ads.NativeExpressAdView),
// inflated from layouts: never filled.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class NativeExpressAdView extends EmptyAdView {

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
