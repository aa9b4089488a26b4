/*
 * Stores owned song ids in private SharedPreferences using the same semicolon-terminated format as
 * the instrument tags, but holds strings and is not a singleton. Every instance opens the same
 * preferences file by name. addSong does a read, check, append and write cycle so that an id is
 * stored at most once.
 */
package com.FenmeTix.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;

public class SongsOwned {
    private static final String SONGS_OWN_PREFERENCES = "com.euvic.babypianobeats.userlearningsongs"; //shared preferences key
    private static final String SONGS_OWN_KEY = "SONGS"; //shared preferences key

    Context ctx;
    private SharedPreferences sharedPrefs;

    /**
     * constructor for SongsOwned class
     * @param context :context
     */
    public SongsOwned(Context context){
        ctx = context;
        sharedPrefs = ctx.getSharedPreferences(SONGS_OWN_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * get to know which songs you have
     * @return list of song ids
     */
    public ArrayList<String> getSongs(){
        String str = sharedPrefs.getString(SONGS_OWN_KEY, "");
        // The list keeps the stored order. An empty stored value gives a list holding one empty
        // string, since splitting "" returns [""].
        return new ArrayList<>(Arrays.asList(str.split(";")));
    }

    public void addMultipleSongs(ArrayList<String> songIds){
        for(String s : songIds){
            addSong(s);
        }
    }

    /**
     * method for sharedprefs to addSong
     */
    public void addSong(String songId) {

        ArrayList<String> songs = getSongs();
        if(songs == null){
            songs = new ArrayList<>();
        }
        // Ids are compared with String.equals, so an id already present leaves the list unchanged,
        // yet the string is still rewritten.
        if(!songs.contains(songId)){
            songs.add(songId);
        }

        SharedPreferences.Editor editor = sharedPrefs.edit();
        String str = arrayListToSemicolonSeparatedString(songs);
        editor.putString(SONGS_OWN_KEY, str);
        editor.apply();
    }

    /**
     * Reads and splits the stored string again on every call, so it reflects writes already
     * applied.
     */
    public boolean isSongAvailable(String songId) {
        ArrayList<String> songs = getSongs();
        return songs.contains(songId);
    }

    private String arrayListToSemicolonSeparatedString(ArrayList<String> input){
        String output = "";
        for(int i=0; i<input.size(); i++){
            output = output + input.get(i) + ";";
        }

        return output;
    }
}
