package com.FenmeTix.classicNoAd.midilib.event;

/**
 * Program change (0xCn): the instrument of a channel.
 */
public class ProgramChange extends ChannelEvent {

    public ProgramChange(long tick, int channel, int program) {
        // The 0 is never written, because type 0xC writes one data byte.
        super(tick, 0xC, channel, program, 0);
    }

    public int getProgramNumber() {
        return mValue1;
    }
}
