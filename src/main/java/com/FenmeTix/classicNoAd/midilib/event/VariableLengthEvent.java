package com.FenmeTix.classicNoAd.midilib.event;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An event written as its status bytes, then the length of its data and the data: a sysex event
 * (0xF0 or 0xF7) or, through MetaEvent, a meta event (0xFF and the type). Kept as it is.
 */
public class VariableLengthEvent extends MidiEvent {

    private final byte[] mStatus;
    protected final byte[] mData;

    public VariableLengthEvent(long tick, byte[] status, byte[] data) {
        super(tick);
        mStatus = status;
        mData = data;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        // One byte for sysex (0xF0 or 0xF7); for a meta event, 0xFF and its type.
        out.write(mStatus);
        // The length as a variable-length quantity, e.g. 200 bytes of data gives 81 48.
        writeVariableLength(out, mData.length);
        out.write(mData);
    }
}
