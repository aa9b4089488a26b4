/*
 * Fixes the channel message type to 0x8 and passes note and velocity to NoteEvent.
 */
package com.FenmeTix.classicNoAd.midilib.event;

/**
 * Note off (0x8n).
 */
public class NoteOff extends NoteEvent {

    public NoteOff(long tick, int channel, int note, int velocity) {
        super(tick, 0x8, channel, note, velocity);
    }
}
