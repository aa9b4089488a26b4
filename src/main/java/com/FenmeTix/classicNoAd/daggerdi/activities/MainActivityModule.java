/*
 * Supplies MainActivity's dependencies, using the activity itself as the Context and as the source
 * of the fragment manager and audio service. The cash, diamond, level and achievement objects are
 * fetched through their getInstance methods with that activity context.
 */
package com.FenmeTix.classicNoAd.daggerdi.activities;

import android.content.Context;
import android.media.AudioManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.FenmeTix.classicNoAd.MainActivity;
import com.FenmeTix.classicNoAd.preferences.achievements.AchievementSession;
import com.FenmeTix.classicNoAd.preferences.cash.Diamond;
import com.FenmeTix.classicNoAd.preferences.cash.NoteCash;
import com.FenmeTix.classicNoAd.preferences.level.LevelSession;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.Calendar;

@Module
public class MainActivityModule {
    private MainActivity mainActivity;
    public MainActivityModule(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * A new Calendar is made on each call and its date is never moved forward, so if it is already
     * past 19:00 the result lies before the current time. Milliseconds keep their current value.
     */
    @Provides
    Calendar provideCalendar(){
        // Today at 19:00:00.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 19);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        return calendar;
    }

    @Provides
    FragmentManager provideManager(){
        return mainActivity.getSupportFragmentManager();
    }

    @Provides
    AudioManager provideVolume(){
        return (AudioManager) mainActivity.getSystemService(Context.AUDIO_SERVICE);
    }

    @Provides
    Context provideContext() {
        return mainActivity;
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

    /**
     * The method has no scope, so each injection point gets its own new empty list.
     */
    @Provides
    ArrayList<DialogFragment> provideArray(){
        return new ArrayList<>();
    }
}
