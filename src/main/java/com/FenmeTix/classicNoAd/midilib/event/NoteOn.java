package com.FenmeTix.classicNoAd.midilib.event;

/**
 * Note on (0x9n); one with velocity 0 stays a NoteOn, as the callers tell releases apart by class.
 */
public class NoteOn extends NoteEvent {

    public NoteOn(long tick, int channel, int note, int velocity) {
        // Status nibble 0x9, whatever the velocity.
        super(tick, 0x9, channel, note, velocity);
    }
}
