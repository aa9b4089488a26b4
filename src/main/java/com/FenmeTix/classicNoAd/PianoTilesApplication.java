/*
 * Sets up process-wide state when the app starts. onCreate builds the Dagger component and injects
 * the application. It then creates the ad loader and fills the achievement, level and daily-reward
 * collections. Last, it creates the shared-preferences provider from the application context, so
 * later screens can reach these objects through their static accessors.
 */
package com.FenmeTix.classicNoAd;

import android.app.Application;

import com.FenmeTix.classicNoAd.admob.AdMobLoader;
import com.FenmeTix.classicNoAd.daggerdi.application.ApplicationComponent;
import com.FenmeTix.classicNoAd.daggerdi.application.ApplicationModule;
import com.FenmeTix.classicNoAd.daggerdi.application.DaggerApplicationComponent;
import com.FenmeTix.classicNoAd.preferences.achievements.AchievementCollection;
import com.FenmeTix.classicNoAd.preferences.dailyReward.DailyRewardCollection;
import com.FenmeTix.classicNoAd.preferences.level.LevelsCollection;
import com.FenmeTix.classicNoAd.utils.SharedPrefsProvider;

public class PianoTilesApplication extends Application {

    /**
     * Dependency graph built once in onCreate and kept for the life of the application object.
     */
    private ApplicationComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        initializeInjections();

        // Creates the loader that AchievementsAdapter later reaches through
        // AdMobLoader.getInstance() to fill its header ad views.
        AdMobLoader.newInstance(this);
        AchievementCollection.init();
        LevelsCollection.init();
        DailyRewardCollection.init();
        // Passing the application context instead of an activity keeps the provider from holding
        // on to any single screen.
        SharedPrefsProvider.getInstance(getApplicationContext());
    }

    private void initializeInjections() {
        // The module is given this application instance, so the graph is built around the running
        // application.
        component = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();

        component.injectApplication(this);
    }


}
