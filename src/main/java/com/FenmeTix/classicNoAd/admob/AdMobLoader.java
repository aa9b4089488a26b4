/*
 * Keeps one process-wide set of ads: a shared banner view, three interstitials and, on request,
 * native express views. newInstance replaces the static instance with a new loader. Its
 * constructor starts the banner and interstitial requests at once and sends one analytics event,
 * so getInstance returns null until newInstance has run. Screens later move the single banner into
 * their own layout with loadAdBanner, and they pick a ready interstitial in a fixed order through
 * isInterstitialLoaded and getInterstitialAd.
 */
package com.FenmeTix.classicNoAd.admob;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.FenmeTix.classicNoAd.pianotiles.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Trieda zaistuje nacitavanie reklamy v celej aplikacii
 *
 */
public class AdMobLoader {
	/**
	 * Wait in milliseconds before a failed banner load is retried: 110000 ms is 110 seconds.
	 */
	private static final int AFTER_FAIL_DELAY = 110000;
	private static AdMobLoader instance = null;
	
	/**
	 * Drops any previous loader and builds a new one, which issues every ad request again straight
	 * away.
	 */
	public static AdMobLoader newInstance(Context ctx){
		instance = null;
		instance = new AdMobLoader(ctx);
		return instance;
	}
	public static AdMobLoader getInstance(){
		return instance;
	}
	
	private Context ctx;
	private AdRequest adRequest;
	
	private InterstitialAd mInad;
	private InterstitialAd mInad2;
	private InterstitialAd mInad3;
	private AdView mAdViewBanner;

	private long lastInterstitialRequest;
	
	/**
	 * The banner is requested first, then the interstitials; requestNativeAd(null) loads nothing
	 * because it acts only on a non-null view.
	 */
	private AdMobLoader(Context ctx){
		this.ctx = ctx;
		
		requestBannerAds();
		
		requestInterstitialAd();
		requestNativeAd(null);
		Tracker appTracker = GoogleAnalytics.getInstance(ctx).newTracker(R.xml.app_tracker);
		appTracker.send(new HitBuilders.EventBuilder().setCategory("Category: AD").setAction("FullInTilesFirstRequest").build());
	}
	
	
	/**
	 * Vytvori a nacita tri Interstitial Ad reklamy
	 */
	public void requestInterstitialAd(){
		// Each call replaces all three interstitial objects, so an ad already loaded in an old
		// object is no longer reachable from here.
		mInad = new InterstitialAd(ctx);
		mInad.setAdUnitId(ctx.getString(R.string.ADMOB_FULL));
		AdRequest inadRequest = new AdRequest.Builder().build();
		mInad.loadAd(inadRequest);

		mInad2 = new InterstitialAd(ctx);
		mInad2.setAdUnitId(ctx.getString(R.string.ADMOB_FULL2));
		AdRequest inadRequest2 = new AdRequest.Builder().build();
		mInad2.loadAd(inadRequest2);
		
		mInad3 = new InterstitialAd(ctx);
		mInad3.setAdUnitId(ctx.getString(R.string.ADMOB_FULL3));
		AdRequest inadRequest3 = new AdRequest.Builder().build();
		mInad3.loadAd(inadRequest3);
	}
	
	public void requestNativeAd(final NativeExpressAdView view){
		final AdRequest adRequest = new AdRequest.Builder().build();
		if(view != null){
			view.setAdListener(new AdListener(){
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					view.setVisibility(View.VISIBLE);
				}
			});
			
			
			view.loadAd(adRequest);
		}
	}
	
	/**
	 * Nacitava banner ad, pri neuspesnom nacitani sa o chvilu pokusi znova
	 */
	
	public void requestBannerAds(){
        mAdViewBanner = new AdView( ctx );
        
        mAdViewBanner.setAdSize( AdSize.BANNER );
        mAdViewBanner.setAdUnitId( ctx.getString(R.string.ADMOB_BANNER) );
        // On failure, a Handler on the callback's thread posts a retry after AFTER_FAIL_DELAY;
        // each failed retry schedules the next one, so attempts repeat every 110 seconds until a
        // load succeeds.
        mAdViewBanner.setAdListener( new AdListener() {
        	@Override
        	public void onAdFailedToLoad(int errorCode) {
        		super.onAdFailedToLoad(errorCode);
        			final Handler handler = new Handler();
        	        handler.postDelayed( new Runnable() {
        	            @Override public void run() {
        	            	adRequest = new AdRequest.Builder().build();
        					mAdViewBanner.loadAd( adRequest );
        	            }
        	        } , AFTER_FAIL_DELAY);
        	}
        });
        
		adRequest = new AdRequest.Builder().build();
		
		mAdViewBanner.loadAd( adRequest );
	}
	
	/**
	 * Odstrani banner ad z predosleho layoutu a prida ho do zadaneho layoutu
	 * @param layAd Relative layout, v ktorom sa nacita ad
	 */
	
	public void loadAdBanner(RelativeLayout layAd){
		// A view can have only one parent, so the shared banner is detached from the previous
		// screen's layout first; otherwise addView throws IllegalStateException.
		if ( mAdViewBanner.getParent() != null ) {
			ViewGroup tempVg = (ViewGroup)mAdViewBanner.getParent();
			tempVg.removeView( mAdViewBanner );
		 } 
		
		 layAd.addView( mAdViewBanner , new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT));		
	}
	
	/**
	 * @return Kontroluje či je nacitana interstitial ad reklama. Vracia TRUE ak je reklama nacitan, inak FALSE.
	 */
	
	public boolean isInterstitialLoaded(){
		return mInad.isLoaded() || mInad2.isLoaded() || mInad3.isLoaded();
	}
	
	/**
	 * @return Prva nacitana Interstitial Ad, alebo null
	 */
	
	public InterstitialAd getInterstitialAd(){
		// Checks mInad, then mInad2, then mInad3, so the earliest loaded one wins when several are
		// ready.
		if(mInad.isLoaded())
			return mInad;
		else if(mInad2.isLoaded())
			return mInad2;
		else if(mInad3.isLoaded())
			return mInad3;
		
		return null;
	}
	
}
