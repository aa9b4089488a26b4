package com.FenmeTix.classicNoAd.midilib.event.meta;

/**
 * Set tempo (0xFF 0x51): microseconds per quarter note, in three bytes.
 */
public class Tempo extends MetaEvent {

    /**
     * The three data bytes are allocated here, before setMpqn fills them.
     */
    public Tempo(long tick, int mpqn) {
        super(tick, 0x51, new byte[3]);
        setMpqn(mpqn);
    }

    public int getMpqn() {
        return (mData[0] & 0xFF) << 16 | (mData[1] & 0xFF) << 8 | (mData[2] & 0xFF);
    }

    /**
     * Stored big-endian in three bytes, so only values up to 0xFFFFFF survive. For example, 480000
     * is stored as 0x07 0x53 0x00.
     */
    public void setMpqn(int mpqn) {
        mData[0] = (byte) (mpqn >> 16);
        mData[1] = (byte) (mpqn >> 8);
        mData[2] = (byte) mpqn;
    }
}
