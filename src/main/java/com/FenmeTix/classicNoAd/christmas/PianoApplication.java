package com.FenmeTix.classicNoAd.christmas;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.FenmeTix.AnalyticsTrackers;
import com.FenmeTix.admob.AdMobLoader;
import com.FenmeTix.classicNoAd.christmas.dagger.di.application.DaggerPianoApplicationComponent;
import com.FenmeTix.classicNoAd.christmas.dagger.di.application.PianoApplicationComponent;
import com.FenmeTix.classicNoAd.christmas.dagger.di.application.PianoApplicationModule;
import com.FenmeTix.globals.GPXSet;
import com.FenmeTix.globals.Global;
import com.FenmeTix.preferences.InstrumentsOwned;
import com.FenmeTix.preferences.Session;
import com.FenmeTix.preferences.SongsOwned;
import com.FenmeTix.service.PianoAPI;
import com.FenmeTix.service.ServiceGenerator;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;

import io.fabric.sdk.android.Fabric;

import java.io.File;

/**
 * Aplication Class,
 * vsetko co sa musi rozbehnut pri spusteni aplikacie je napisane tu.
 *
 */

public class PianoApplication extends Application {

	private static PianoApplication instance = null;
    private Context appCtx;
	private PianoApplicationComponent component;
	
	@Override
	public void onCreate() {
		super.onCreate();

		// Crash reporting starts first so that failures in the rest of startup are captured.
		Fabric.with(this, new Crashlytics());

		buildComponentAndInject();

		ServiceGenerator.createService(PianoAPI.class);

		AnalyticsTrackers.initialize(this);
		AnalyticsTrackers.getInstance().get(AnalyticsTrackers.Target.APP);
		ServiceGenerator.generateToken();

		// The static instance is set only here, so getInstance returns null until onCreate has
		// reached this point.
		instance=this;
	    appCtx = this;
       
        // The instrument name and category arrays must be set before Global.init and
        // initInstruments, which come later in this method.
        Global.INSTRUMENTS_NAMES = getResources().getStringArray(R.array.GENERAL_MIDI_NAMES);
        Global.INSTRUMENTS_CATEGORIES = getResources().getStringArray(R.array.MIDI_CATEGORIES);
        Global.init(appCtx);
        
        // The ad loader needs only the context. Activities later call AdMobLoader.getInstance,
        // which relies on this call having run.
        AdMobLoader.newInstance(appCtx);
           
		prepareGPXSet(); // Prednastavenie XY hodnot v GPXSet
		// First-run defaults are written only while the session status is false. Setting it to
		// true makes this a no-op on later launches.
		prepareSession(); // Vyuzivane na kontrolu, ci sa inicialne udaje, ktore sa zadavaju iba pri instalacii apky sa maju nagenerovat
        // The rating and ad flags are reset on every launch, after the first-run setup, so each
        // process starts with both unseen.
        changeRatingWasShownState(); // Vyuzivane na kontrolu, ci sa ma zobrazit uvod rating dialog
        changeAdWasShownState(); // Vyuzivane na kontrolu ci sa ukazala reklama pouzivatelovi cez nas
        
        createDirectories(); // Vytvoria sa priecinky pre hudbu na pozadi, stiahnute midi a nahravky
        
        Global.initInstruments(); // Nacitavaju sa vsetky potrebne udaje o nastrojoch
        Global.initSongs(appCtx);
        
        // Nastavia sa inicialne dostupne nastroje a piesne
        InstrumentsOwned.getInstance(appCtx).addMultipleInstruments(Global.INITIAL_AVAILABLE_INSTRUMENTS_TAGS);
        SongsOwned songsOwned = new SongsOwned(appCtx);
        songsOwned.addMultipleSongs(Global.INITIAL_AVAILABLE_SONGS_IDS);
        
	}

	public void buildComponentAndInject() {
		component = initialize();
		component.injectApplication(this);
	}

	public PianoApplicationComponent component() {
		return this.component;
	}

	/**
	 * Each call builds a new component. buildComponentAndInject stores it so component() returns
	 * the same one.
	 */
	public PianoApplicationComponent initialize() {
		return DaggerPianoApplicationComponent.builder()
				.pianoApplicationModule(new PianoApplicationModule(this))
				.build();
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex must be installed in attachBaseContext, before onCreate touches classes outside
		// the main dex.
		MultiDex.install(this);
	}
	
	/**
	 * Simulates the singletone pattern and reutrn the instance of the application.
	 * @return the application instance
	 */

	public static synchronized PianoApplication getInstance(){
		return instance;
	}

	/**
	 * @return the tracker  for analytics.
	 */

	synchronized public Tracker getGoogleAnalyticsTracker() {
	    AnalyticsTrackers analyticsTrackers = AnalyticsTrackers.getInstance();
	    return analyticsTrackers.get(AnalyticsTrackers.Target.APP);
	}
	/**
	 * Tracks a page view.
	 *
	 * @param screenName screen name to assign to the page view.
	 */

	public void trackScreenView(String screenName) {
	    Tracker t = getGoogleAnalyticsTracker();

	    // Set screen name.
	    t.enableAdvertisingIdCollection(true);
	    t.setScreenName(screenName);

	    // Send a screen view.
	    t.send(new HitBuilders.ScreenViewBuilder().build());

	    // Pushes stored hits right away instead of waiting for the next scheduled dispatch.
	    GoogleAnalytics.getInstance(this).dispatchLocalHits();
	}
	
	/**
	 * Builds a description of the exception and tracks it to google analytics
	 * @param e exception to track
	 */
	
	public void trackException(Exception e) {
	    // A null exception is ignored and nothing is sent.
	    if (e != null) {
	    	// Build the exception tracker.
	    	Tracker t = getGoogleAnalyticsTracker();

            t.send(new HitBuilders.ExceptionBuilder()
                            .setDescription(
                                    new StandardExceptionParser(this, null) // Context and optional collection of package names
                                            // to be used in reporting the exception.
                                            .getDescription(Thread.currentThread().getName(), e)) // The name of the thread on which the exception
                            // | occurred.
                            .setFatal(false) // False indicates a non-fatal exception
                            .build());
	    }
	}
	
	/**
	 * Odosle event do google analytics.
	 * @param category Catecory
	 * @param action Action
	 * @param label Label
	 */
	
	public void trackEvent(String category, String action, String label) {
	    Tracker t = getGoogleAnalyticsTracker();
	    t.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
	}
	
	/**
	 * Inicializacia pre pohybove triedy.
	 */
	
	private void prepareGPXSet(){
		GPXSet.calculateAll();					
	}
	
	/**
	 * Funkcia, ktora sa zavola, ak pouzivatel spusti aplikaciu po prvy krat,
	 * od momentu kedy je session TRUE, sa uz tieto veci nencianli nastavuju
	 */
	
	private void prepareSession(){
		// The session flag is the only signal of a first launch. Clearing app data runs this setup
		// again.
		Session session = Session.getInstance(appCtx);
		if(!session.getSessionStatus()){
			session.setInstrumentProgram(Global.DEFAULT_INSTRUMENT_PROGRAM); // Nastavi sa defaultny nastroj
			session.setSessionStatus(true); // Status prveho spustenia sa nastavi na TRUE 
			session.setRatingWasShown(false); // Nastavi sa, ze rating este neuzivatel nevidel
			session.setLastFileChangeDate(System.currentTimeMillis()); // Prida sa aktualny cas ako iniciacny pre kontrolu kedy je pridavanie novych suborov
			session.setShowRating(true); // Nastavy sa, ze sa ma znovu zobrazit rating popup
			session.setAdWasShown(false);
		}
	}
	
	private void changeRatingWasShownState(){
		Session.getInstance(appCtx).setRatingWasShown(false); // Nastavy sa, ze rating este neuzivatel nevidel
	}
	
	private void changeAdWasShownState(){
		Session.getInstance(appCtx).setAdWasShown(false); // Nastavy sa, ze uvod reklama sa neukazala
	}
	
	/**
	 * mkdir creates only the last path part, which works because getFilesDir already exists. Its
	 * result is ignored, so a failed creation goes unreported.
	 */
	private void createDirectories(){
		File dir = new File(appCtx.getFilesDir().getPath() + File.separator + Global.BACKGROUND_MUSIC_DIRECTORY);
		if(!dir.exists()){
			dir.mkdir();
		}
		
		dir = new File(appCtx.getFilesDir().getPath() + File.separator + Global.DOWNLOAD_MIDI_DIRECTORY);
		if(!dir.exists()){
			dir.mkdir();
		}
		
		dir = new File(appCtx.getFilesDir().getPath() + File.separator + Global.RECORD_FILE_DIRECTORY);
		if(!dir.exists()){
			dir.mkdir();
		}
	}
	
}
