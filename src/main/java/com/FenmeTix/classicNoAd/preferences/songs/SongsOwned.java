/*
 * Records which numbered items the player owns as boolean flags named "songOwned" plus the index,
 * for example "songOwned3". Indices never bought read as false, and SharedPrefsProvider must exist
 * before any call.
 */
package com.FenmeTix.classicNoAd.preferences.songs;

import android.content.Context;

import com.FenmeTix.classicNoAd.utils.SharedPrefsProvider;

public class SongsOwned {

    private static SongsOwned instance = null;
    private Context ctx;

    private SongsOwned(Context ctx){
        this.ctx = ctx;
    }

    public static SongsOwned getInstance(Context ctx){
        if (instance == null){
            instance = new SongsOwned(ctx);
        }
        return instance;
    }

    public boolean getSong(int i){
        return SharedPrefsProvider.getInstance().getSharedPreferences()
        .getBoolean("songOwned" + i, false);
    }

    public void buySong(int i){
        SharedPrefsProvider.getInstance().getEditor().putBoolean("songOwned" + i, true).apply();
    }
}
