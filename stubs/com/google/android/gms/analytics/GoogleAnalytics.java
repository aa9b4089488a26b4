// Stand-in for Google Analytics (com.google.android.gms.analytics): there is no analytics service
// here, so trackers take hits and drop them.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static final GoogleAnalytics INSTANCE = new GoogleAnalytics();

    private GoogleAnalytics() {
    }

    public static GoogleAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /** The tracker configuration (an xml resource) is not read: no hit leaves the device. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }

    /** No hits are held, so there is nothing to send. */
    public void dispatchLocalHits() {
    }
}
