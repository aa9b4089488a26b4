/*
 * Bundles one loaded song: program number, default tempo in MPQN, note arrays, background MIDI
 * file and tick resolution.
 */
package com.FenmeTix.classicNoAd.utils.songloader;

import java.io.File;
import java.util.ArrayList;

/**
 * A data structure for handling song information
 */
public class Song {

    public int instrumentTag;
    public long tempo;
    public ArrayList<int[]> notes;
    public File background;
    public int resolution;

    public Song(int instrumentTag, long tempo, ArrayList<int[]> notes, File background, int resolution){
        this.instrumentTag = instrumentTag;
        this.tempo = tempo;
        // Copies the list so later changes to the caller's list don't reach it; the int arrays
        // inside are still shared.
        this.notes = new ArrayList<>();
        this.notes.addAll(notes);
        this.background = background;
        this.resolution = resolution;
    }
}
