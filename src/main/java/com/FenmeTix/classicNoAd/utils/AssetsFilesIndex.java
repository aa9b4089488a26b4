/*
 * Caches lists of file paths for each assets folder name in one static map that lasts for the
 * whole process.
 */
package com.FenmeTix.classicNoAd.utils;

import java.util.ArrayList;
import java.util.HashMap;

public class AssetsFilesIndex {
    private static HashMap<String, ArrayList<String>> assetsPathsLists = new HashMap<>();

    public static void putList(String assetsFolder, ArrayList<String> files){
        // A copy is stored, so later changes to the caller's list don't alter the cache; a second
        // put for the same folder replaces the first.
        assetsPathsLists.put(assetsFolder, new ArrayList<>(files));
    }

    public static ArrayList<String> getList(String assetsFolder){
        // Returns the cached list itself, not a copy, and null for an unknown folder.
        return containsList(assetsFolder) ? assetsPathsLists.get(assetsFolder) : null;
    }

    public static boolean containsList(String assetsFolder){
        return assetsPathsLists.containsKey(assetsFolder);
    }
}
