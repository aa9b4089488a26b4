/*
 * Keeps one process-wide registry that creates Google Analytics trackers on demand and caches them
 * per target. initialize() must run before getInstance(), which otherwise throws
 * IllegalStateException; later initialize() calls keep the first instance. get() builds the APP
 * tracker from the app_tracker XML config on its first request and returns the cached tracker
 * after that.
 */
package com.FenmeTix;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsTrackers {

    private final String EXCEPTION_TARGET = "Unhandled analytics target ";
    // The trackers
    private final Map<Target, Tracker> mTrackers = new HashMap<>();
    private final Context ctx;

    private static AnalyticsTrackers instance;

    /**
     * Enumeration to target Trackers
     */
    public enum Target {APP}

    private static final String EXCEPTION_ORDER = "Call initialize() before getInstance()";

    /**
     * Synchronized so two threads racing here cannot both see null and build separate instances.
     */
    public static synchronized void initialize(Context ctx) {
        if (instance == null) {
            instance = new AnalyticsTrackers(ctx);
        }
    }

    public static synchronized AnalyticsTrackers getInstance() {
        if (instance == null) {
            throw new IllegalStateException(EXCEPTION_ORDER);
        }
        return instance;
    }

    /**
     * Don't instantiate directly - use getInstance() instead.
     */
    private AnalyticsTrackers(Context context) {
        // Only the application context is kept, so the singleton does not retain whichever context
        // the caller passed.
        this.ctx = context.getApplicationContext();
    }

    /**
     * Synchronized so concurrent callers share one tracker per target rather than each creating
     * their own.
     */
    public synchronized Tracker get(Target target) {
        if (!mTrackers.containsKey(target)) {

            Tracker tracker;

            switch (target) {
                case APP:
                    tracker = GoogleAnalytics.getInstance(this.ctx).newTracker(R.xml.app_tracker);
                    break;
                // Reached only if Target gains a constant that has no case above.
                default:
                    throw new IllegalArgumentException(EXCEPTION_TARGET + target);
            }
            mTrackers.put(target, tracker);
        }
        return mTrackers.get(target);
    }
}
