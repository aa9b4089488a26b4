/*
 * Supplies a private-mode SharedPreferences file and an Editor on it for Dagger injection, using a
 * Context given at construction.
 */
package com.FenmeTix.classicNoAd.daggerdi.others;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Module;
import dagger.Provides;

@Module
public class SharedPrefsModule {

    private Context context;

    public SharedPrefsModule(Context context) {
        this.context = context;
    }

    @Provides
    SharedPreferences provideShared() {
        return context.getSharedPreferences("pl.euvic.musicplatform.sharedprefs", Context.MODE_PRIVATE);
    }

    @Provides
    SharedPreferences.Editor provideEditor() {
        // Each call opens a new Editor on the same preferences file.
        return provideShared().edit();
    }

}
