/*
 * Mutable, ordered list of notes whose total duration is the sum of every note's duration.
 */
package com.FenmeTix.classicNoAd.model.melody;

import java.util.ArrayList;
import java.util.List;

public class Melody {
    private List<Note> notes;

    public Melody() {
        this.notes = new ArrayList<>();
    }

    public List<Note> getNotes() {
        return notes;
    }

    public long getDuration() {
        // Summed in an int and only widened to long on return, so a total past Integer.MAX_VALUE
        // wraps first.
        int result = 0;
        for (Note note : notes) {
            result += note.getDuration();
        }
        return result;
    }
}
