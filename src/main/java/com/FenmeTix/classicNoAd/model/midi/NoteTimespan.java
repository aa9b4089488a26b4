/*
 * Start and end ticks of one held key with its key number and velocity. end stays 0 until setEnd
 * is called on release.
 */
package com.FenmeTix.classicNoAd.model.midi;

public class NoteTimespan {
    private long start;
    private long end;
    private int note;
    private int volume;

    /**
     * Start, key and velocity come from the NoteOn, and end is filled in later.
     */
    public NoteTimespan(long start, int note, int volume) {
        this.start = start;
        this.note = note;
        this.volume = volume;
    }

    public long getStart() {
        return start;
    }

    public int getNote() {
        return note;
    }

    public int getVolume() {
        return volume;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    /**
     * Zero when end is unset or not after start.
     */
    public int getDelta() {
        if(end > start) {
            // End 580 and start 100 give 480; the cast keeps only the low 32 bits of a longer
            // span.
            return (int) (end - start);
        } else {
            return 0;
        }
    }
}
