package com.FenmeTix.classicNoAd.midilib.event;

/**
 * The members NoteOn and NoteOff share: the note and its velocity.
 */
public abstract class NoteEvent extends ChannelEvent {

    protected NoteEvent(long tick, int type, int channel, int note, int velocity) {
        super(tick, type, channel, note, velocity);
    }

    public int getNoteValue() {
        return mValue1;
    }

    public int getVelocity() {
        return mValue2;
    }

    /**
     * The velocity is the second data byte, so this changes what writeTo writes.
     */
    public void setVelocity(int velocity) {
        mValue2 = velocity;
    }
}
