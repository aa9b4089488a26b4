/*
 * Holds one key with its duration, volume and an optional array of extra chord keys. The duration
 * splits into whole tiles of PianoConstants.TILE_DELAY plus a remainder. split spreads the chord
 * keys over several copies of the note.
 */
package com.FenmeTix.classicNoAd.model.melody;

import com.FenmeTix.classicNoAd.preferences.constants.PianoConstants;

import java.util.ArrayList;
import java.util.List;

public class Note {
    private int duration;
    private int note;
    private int volume;
    private int[] accord;

    public Note(int duration, int note, int volume) {
        this.duration = duration;
        this.note = note;
        this.volume = volume;
    }

    public int getDuration() {
        return duration;
    }

    public int getNote() {
        return note;
    }

    public int getVolume() {
        return volume;
    }

    public int getLength() {
        // Whole tiles only, by integer division: if TILE_DELAY were 200, a duration of 450 gives
        // 2.
        return duration / PianoConstants.TILE_DELAY;
    }

    public int getSkip() {
        // The part left over after whole tiles, equal to duration % TILE_DELAY for a non-negative
        // duration: 450 and 200 give 450 - 2 * 200 = 50.
        return duration - getLength() * PianoConstants.TILE_DELAY;

    }

    public int[] getAccord() {
        return accord;
    }

    public void setAccord(int[] accord) {
        this.accord = accord;
    }

    /**
     * Copies keep this note's duration, key and volume, and the chord keys are dealt round-robin.
     * Keys {a,b,c,d,e} over 2 parts give {a,c,e} and {b,d}. Each copy gets a non-null chord array,
     * empty when it received no keys. parts must be positive whenever chord keys exist, since i %
     * parts is taken.
     */
    public Note[] split(int parts) {
        Note[] tab = new Note[parts];
        int accords = 0;
        if(this.accord != null) {
            accords = this.accord.length;
        }
        List<List<Integer>> list = new ArrayList<>();
        for(int i = 0; i < parts; i++) {
            list.add(new ArrayList<Integer>());
        }
        for(int i = 0; i < accords; i++) {
            list.get(i % parts).add(accord[i]);
        }
        for(int i = 0; i < parts; i++) {
            tab[i] = new Note(duration, note, volume);
            List<Integer> acc = list.get(i);
            int[] array = new int[acc.size()];
            for(int j = 0; j < array.length; j++) {
                array[j] = acc.get(j);
            }
            tab[i].setAccord(array);
        }
        return tab;
    }
}
