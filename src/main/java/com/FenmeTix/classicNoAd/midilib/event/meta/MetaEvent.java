package com.FenmeTix.classicNoAd.midilib.event.meta;

import com.FenmeTix.classicNoAd.midilib.event.VariableLengthEvent;

/**
 * A meta event (0xFF, type, length, data); the types no subclass names are kept as they are.
 */
public class MetaEvent extends VariableLengthEvent {

    /**
     * The header is 0xFF followed by the low eight bits of type. The data follows unchanged.
     */
    public MetaEvent(long tick, int type, byte[] data) {
        super(tick, new byte[]{(byte) 0xFF, (byte) type}, data);
    }
}
