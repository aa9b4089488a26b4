package com.FenmeTix.classicNoAd.midilib.event.meta;

/**
 * Time signature (0xFF 0x58): numerator, denominator as a power of two, clocks per metronome click
 * (meter) and 32nd notes per quarter note (division).
 */
public class TimeSignature extends MetaEvent {

    /**
     * data must hold at least four bytes, because the setter and the getters index them directly.
     */
    public TimeSignature(long tick, byte[] data) {
        super(tick, 0x58, data);
    }

    /**
     * realDenominator is stored as its exponent, so it should be a power of two. 8 becomes 3, but
     * 6 would become 1 and read back as 2.
     */
    public void setTimeSignature(int numerator, int realDenominator, int meter, int division) {
        mData[0] = (byte) numerator;
        mData[1] = (byte) Integer.numberOfTrailingZeros(realDenominator);
        mData[2] = (byte) meter;
        mData[3] = (byte) division;
    }

    public int getNumerator() {
        return mData[0] & 0xFF;
    }

    public int getDenominatorValue() {
        return mData[1];
    }

    public int getRealDenominator() {
        return 1 << mData[1];
    }

    public int getMeter() {
        return mData[2] & 0xFF;
    }

    public int getDivision() {
        return mData[3] & 0xFF;
    }
}
