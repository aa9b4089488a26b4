/*
 * Binds the Application as the Context and fetches the cash, diamond, level and achievement
 * preference objects through their getInstance methods with it.
 */
package com.FenmeTix.classicNoAd.daggerdi.application;

import android.app.Application;
import android.content.Context;

import com.FenmeTix.classicNoAd.preferences.achievements.AchievementSession;
import com.FenmeTix.classicNoAd.preferences.cash.Diamond;
import com.FenmeTix.classicNoAd.preferences.cash.NoteCash;
import com.FenmeTix.classicNoAd.preferences.level.LevelSession;

import dagger.Module;
import dagger.Provides;

@Module
public final class ApplicationModule {
    /**
     * Every provider in this module goes through provideContext, so the preference objects always
     * receive the application rather than an activity.
     */
    private final Application application;

    public ApplicationModule(final Application application) {
        this.application = application;
    }

    @Provides
    Context provideContext() {
        return application;
    }

    @Provides
    NoteCash provideCash() {
        return NoteCash.getInstance(provideContext());
    }

    @Provides
    Diamond provideDiamond() {
        return Diamond.getInstance(provideContext());
    }

    @Provides
    LevelSession provideLevel() {
        return LevelSession.getInstance(provideContext());
    }

    @Provides
    AchievementSession provideAchievement() {
        return AchievementSession.getInstance(provideContext());
    }
}
