/*
 * Holds the process-wide SharedPreferences and its Editor, filled in by a Dagger component built
 * from SharedPrefsModule. getInstance(Context) must run once before the no-argument getInstance,
 * which otherwise returns null; the other preference classes call the no-argument form.
 */
package com.FenmeTix.classicNoAd.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.FenmeTix.classicNoAd.daggerdi.others.DaggerSharedPrefsComponent;
import com.FenmeTix.classicNoAd.daggerdi.others.SharedPrefsComponent;
import com.FenmeTix.classicNoAd.daggerdi.others.SharedPrefsModule;

import javax.inject.Inject;

public class SharedPrefsProvider {

    private static SharedPrefsProvider instance = null;

    private static SharedPrefsComponent component;

    @Inject
    SharedPreferences sharedPreferences;
    @Inject
    SharedPreferences.Editor editor;

    private SharedPrefsProvider(Context ctx){
        initializeInjections(ctx);
    }

    public static SharedPrefsProvider getInstance(Context ctx){
        // Only the first Context is used; later ones are ignored.
        if (instance == null) instance = new SharedPrefsProvider(ctx);
        return instance;
    }

    public static SharedPrefsProvider getInstance(){
        return instance;
    }

    public void initializeInjections(Context ctx){
        component = DaggerSharedPrefsComponent.builder().sharedPrefsModule(new SharedPrefsModule(ctx)).build();
        // inject sets the two @Inject fields; until it runs, both are null.
        component.inject(this);
    }

    public SharedPreferences getSharedPreferences(){
        return sharedPreferences;
    }

    public SharedPreferences.Editor getEditor(){
        // Callers share this one Editor object and follow each put with apply or commit.
        return editor;
    }
}
