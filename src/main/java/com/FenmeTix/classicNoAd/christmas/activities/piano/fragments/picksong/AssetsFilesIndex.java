/*
 * Holds a static, process-wide map from names to string lists. putList stores a copy, so later
 * changes the caller makes do not affect it. getList returns the stored list itself, or null if
 * the key is absent.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong;

import java.util.ArrayList;
import java.util.HashMap;

public class AssetsFilesIndex {

    private static HashMap<String, ArrayList<String>> assetsPathsLists = new HashMap<>();

    public static void putList(String key, ArrayList<String> list) {
        assetsPathsLists.put(key, new ArrayList<String>(list));
    }

    public static ArrayList<String> getList(String key) {
        return containsList(key) ? assetsPathsLists.get(key) : null;
    }

    public static boolean containsList(String key) {
        return assetsPathsLists.containsKey(key);
    }
}
