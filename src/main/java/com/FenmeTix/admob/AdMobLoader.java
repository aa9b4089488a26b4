/*
 * Loads one banner ad view and one interstitial ad, and limits how often the interstitial is
 * handed out. newInstance() replaces the static instance, sends a FIRST_REQUEST analytics event,
 * and its constructor starts loading both ads. getInstance() returns null until newInstance() has
 * run. getInterstitialAd() returns the interstitial only when it is loaded and more than
 * INTERSTITIAL_REREQUEST_DELAY ms have passed since the last handout, and it logs an analytics
 * event for each outcome.
 */
package com.FenmeTix.admob;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.FenmeTix.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AdMobLoader {

    private Context ctx;

    public static final int INTERSTITIAL_INACTIVITY_MINIMUM = 12000;
    public static final int INTERSTITIAL_REREQUEST_DELAY = 110000;
    private static final int AFTER_FAIL_DELAY = 110000;

    private AdView mAdViewBanner;
    private InterstitialAd mInad;

    private long lastInterstitialRequest;

    private AdRequest adRequest, inadRequest;

    private static final String FIRST_REQUEST = "FIRST_REQUEST";
    private static final String NEXT_REQUEST = "NEXT_REQUEST";
    private static final String REQUEST_CATEGORY = "REQUEST";

    private static AdMobLoader instance;

    public static AdMobLoader newInstance(Context ctx){
        instance = null;
        instance = new AdMobLoader(ctx);
        Tracker t = GoogleAnalytics.getInstance(ctx).newTracker(R.xml.app_tracker);
        t.send(new HitBuilders.EventBuilder().setCategory(REQUEST_CATEGORY).setAction(FIRST_REQUEST).build());
        return instance;
    }

    public static AdMobLoader getInstance(){
        return instance;
    }

    private AdMobLoader(Context ctx) {
        this.ctx = ctx;

        requestBannerAds();
        requestInterstitialAd(true);
        // Backdate so the first interstitial may be shown right away
        lastInterstitialRequest = System.currentTimeMillis() - INTERSTITIAL_REREQUEST_DELAY;
    }

    public void requestBannerAds() {
        mAdViewBanner = new AdView(this.ctx);
        mAdViewBanner.setAdSize(AdSize.BANNER);
        mAdViewBanner.setAdUnitId(ctx.getString(R.string.ADMOB_BANNER_ID));
        mAdViewBanner.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // The Handler binds to the looper of the thread running this callback, so the
                // retry runs on that same thread.
                final Handler handler = new Handler();
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // A fresh request is built for each retry, and the listener stays
                        // attached, so a failed retry schedules another one 110000 ms later.
                        adRequest = new AdRequest.Builder().build();
                        mAdViewBanner.loadAd(adRequest);
                    }
                };
                handler.postDelayed(runnable, AFTER_FAIL_DELAY);
            }
        });
        adRequest = new AdRequest.Builder().build();
        // Any RuntimeException from this first load is discarded so that construction can
        // continue.
        try {
            mAdViewBanner.loadAd(adRequest);
        }
        catch (RuntimeException e) {
        }
    }

    public void requestInterstitialAd(boolean isFirst){
        // Each call replaces the previous interstitial with a new unloaded one, so
        // isInterstitialLoaded() reports false until this one loads.
        mInad = new InterstitialAd(this.ctx);
        mInad.setAdUnitId(ctx.getString(R.string.ADMOB_FULL_ID));
        inadRequest = new AdRequest.Builder().build();
        // The first load is left out here because newInstance() already sends FIRST_REQUEST.
        if (!isFirst){
            Tracker t = GoogleAnalytics.getInstance(this.ctx).newTracker(R.xml.app_tracker);
            t.send(new HitBuilders.EventBuilder().setCategory(REQUEST_CATEGORY).setAction(NEXT_REQUEST).build());
        }
        mInad.loadAd(inadRequest);
    }

    public void loadAdBanner(RelativeLayout layAd) {
        // A view can have only one parent, and addView would throw IllegalStateException if the
        // banner were still attached to an earlier layout.
        if (mAdViewBanner.getParent() != null) {
            ViewGroup tempVg = (ViewGroup) mAdViewBanner.getParent();
            tempVg.removeView(mAdViewBanner);
        }
        layAd.addView(mAdViewBanner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public boolean isInterstitialLoaded(){
        boolean condition1, condition2;
        condition1 = mInad.isLoaded();
        // The comparison is strict. With the last handout at 0 ms, a check at 110000 gives false
        // and one at 110001 gives true. The backdating in the constructor therefore makes this
        // true as soon as one millisecond has passed.
        condition2 = (System.currentTimeMillis() - lastInterstitialRequest) > INTERSTITIAL_REREQUEST_DELAY;
        return condition1 && condition2;
    }

    /**
     * Returns null without logging while the delay is still running. Once the delay has passed, it
     * returns null and logs FullInPianoNoAd if the ad is not yet loaded.
     */
    public InterstitialAd getInterstitialAd(){
        String SUCCESS_TAG = "FullInPianoShow", CATEGORY_TAG = "Category: AD", ERROR_TAG = "FullInPianoNoAd";
        Tracker t;
        if ((System.currentTimeMillis() - lastInterstitialRequest) > INTERSTITIAL_REREQUEST_DELAY) {
            if (mInad.isLoaded()) {
                t = GoogleAnalytics.getInstance(this.ctx).newTracker(R.xml.app_tracker);
                t.send(new HitBuilders.EventBuilder().setCategory(CATEGORY_TAG).setAction(SUCCESS_TAG).build());
                // The timer is reset only on a successful handout, so the next one must wait the
                // full delay.
                lastInterstitialRequest = System.currentTimeMillis();
                return mInad;
            }
            t = GoogleAnalytics.getInstance(this.ctx).newTracker(R.xml.app_tracker);
            t.send(new HitBuilders.EventBuilder().setCategory(CATEGORY_TAG).setAction(ERROR_TAG).build());
        }
        return null;
    }
}
