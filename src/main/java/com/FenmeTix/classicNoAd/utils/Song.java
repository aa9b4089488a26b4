/*
 * Bundles the data needed to play one piece: instrument tag, tempo, note arrays, background file
 * and resolution, all in public mutable fields.
 */
package com.FenmeTix.classicNoAd.utils;

import java.io.File;
import java.util.ArrayList;

public class Song {

    public int instrumentTag;
    public long tempo;
    public ArrayList<int[]> notes;
    public File background;
    public int resolution;

    public Song(int instrumentTag, long tempo, ArrayList<int[]> notes, File background, int resolution) {
        this.instrumentTag = instrumentTag;
        this.tempo = tempo;
        // The list is copied, but the int arrays inside it are shared with the caller; passing
        // null notes throws.
        this.notes = new ArrayList<>();
        this.notes.addAll(notes);
        this.background = background;
        this.resolution = resolution;
    }
}
