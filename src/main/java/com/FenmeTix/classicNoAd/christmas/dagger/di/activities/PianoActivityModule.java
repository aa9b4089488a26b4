/*
 * Supplies PianoActivity's dependencies, all built from the one activity given to the constructor.
 * They are the activity as context, a session, its fragment manager, a recorder, the audio
 * service, a day-level date format and a calendar set to the next 19:00.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.activities;

import android.content.Context;
import android.media.AudioManager;
import android.support.v4.app.FragmentManager;

import com.FenmeTix.classicNoAd.christmas.activities.piano.PianoActivity;
import com.FenmeTix.preferences.Session;
import com.FenmeTix.recording.Recorder;

import dagger.Module;
import dagger.Provides;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@Module
public class PianoActivityModule {

    private PianoActivity pianoActivity;

    public PianoActivityModule(PianoActivity pianoActivity) {
        this.pianoActivity = pianoActivity;
    }

    @Provides
    Context provideContext() {
        return pianoActivity;
    }

    @Provides
    Session provideSession() {
        return Session.getInstance(provideContext());
    }

    @Provides
    FragmentManager provideManager() {
        return pianoActivity.getSupportFragmentManager();
    }

    @Provides
    Recorder provideRecorder() {
        return new Recorder(provideContext());
    }

    @Provides
    AudioManager provideVolume() {
        return (AudioManager)
                pianoActivity.getSystemService(Context.AUDIO_SERVICE);
    }

    @Provides
    SimpleDateFormat provideFormat() {
        // Makes a new formatter per call, using the default locale, that gives a four-digit year,
        // two-digit month and two-digit day joined by dashes.
        return new SimpleDateFormat("yyyy-MM-dd");
    }

    // The next 19:00:00, today or tomorrow
    @Provides
    Calendar provideCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 19);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // At 18:30 the set time is still ahead, so today's 19:00 is kept. At 20:15 it is behind,
        // so one day is added, rolling into the next month or year where needed.
        if (calendar.before(Calendar.getInstance()))
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }
}
