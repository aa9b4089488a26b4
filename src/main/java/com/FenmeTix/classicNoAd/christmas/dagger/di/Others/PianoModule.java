/*
 * Supplies the held activity as context, its support fragment manager and a themed progress
 * dialog. The LearningMode, ListenMode and PlayMode components use this module.
 */
package com.FenmeTix.classicNoAd.christmas.dagger.di.Others;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.FenmeTix.classicNoAd.christmas.R;

import dagger.Module;
import dagger.Provides;

@Module
public class PianoModule {
    private AppCompatActivity activity;

    public PianoModule(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Provides
    Context provideContext() {
        return activity;
    }

    @Provides
    FragmentManager provideManager() {
        return activity.getSupportFragmentManager();
    }

    @Provides
    ProgressDialog provideDialog() {
        // The dialog calls provideContext directly instead of taking an injected Context, so it is
        // bound to the held activity and cannot be dismissed with the back button.
        ProgressDialog progress = new ProgressDialog(provideContext(), R.style.ThemeProgressDialog);
        progress.setCancelable(false);
        return progress;
    }
}
