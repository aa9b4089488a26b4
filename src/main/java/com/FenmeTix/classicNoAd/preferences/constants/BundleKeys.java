/*
 * Holds one constant key string for a song path entry.
 */
package com.FenmeTix.classicNoAd.preferences.constants;

public class BundleKeys {
    public static final String SONG_PATH="SongPath";
}
