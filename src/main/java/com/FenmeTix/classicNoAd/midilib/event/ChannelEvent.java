package com.FenmeTix.classicNoAd.midilib.event;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A channel message (status 0x8n..0xEn); the ones no subclass names are kept as they are.
 */
public class ChannelEvent extends MidiEvent {

    private final int mType;
    private final int mChannel;
    /**
     * Protected so subclasses can read and change the data bytes.
     */
    protected int mValue1;
    protected int mValue2;

    public ChannelEvent(long tick, int type, int channel, int value1, int value2) {
        super(tick);
        mType = type;
        mChannel = channel;
        mValue1 = value1;
        mValue2 = value2;
    }

    public int getChannel() {
        return mChannel;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        // Each event writes its full status byte; running status is never used on output.
        out.write(mType << 4 | mChannel);
        out.write(mValue1);
        // Program change (0xC) and channel pressure (0xD) carry a single data byte
        if (mType != 0xC && mType != 0xD) {
            out.write(mValue2);
        }
    }
}
