/*
 * String keys shared app-wide for Bundle extras and SharedPreferences entries. Interface fields
 * are implicitly public, static and final, so callers read them directly.
 */
package com.FenmeTix.globals;

public interface BundlesKeys {
    static final String SONG_FILE_NAME = "song_file_name";
    static final String CASH_FOR_PLAY = "cash_for_play";
    static final String SONG_MELODY_LINE = "song_melody";

    static final String CORRECTNESS = "correctness";
    static final String SONG_DIFFICULTY = "song_difficulty";

    static final String HIGHSCORES = "highscores";

    static final String SHARED_PREFERENCES_FAVOURITES = "favourites";
    static final String SHARED_PREFERENCES_SIZE = "size";
}
