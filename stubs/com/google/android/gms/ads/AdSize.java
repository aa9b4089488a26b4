// Stand-in for Google Mobile Ads (com.google.android.gms.ads): the banner size, which no ad fills.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
