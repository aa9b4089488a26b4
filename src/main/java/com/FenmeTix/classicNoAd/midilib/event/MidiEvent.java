package com.FenmeTix.classicNoAd.midilib.event;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicLong;

/**
 * An event at an absolute tick. Events sort by tick, then by creation, so events on one tick keep
 * their file or creation order and none of them is lost in a track's set.
 */
public abstract class MidiEvent implements Comparable<MidiEvent> {

    private static final AtomicLong sCreated = new AtomicLong();

    /**
     * A global creation counter that only breaks ties between events on the same tick.
     */
    private final long mOrder = sCreated.getAndIncrement();
    /**
     * Change the tick only while the event is outside a track's set, because the set is ordered by
     * it.
     */
    protected long mTick;

    protected MidiEvent(long tick) {
        mTick = tick;
    }

    public long getTick() {
        return mTick;
    }

    @Override
    public int compareTo(MidiEvent other) {
        int byTick = Long.compare(mTick, other.mTick);
        // Never 0 for two distinct events, so a TreeSet keeps both even on the same tick.
        return byTick != 0 ? byTick : Long.compare(mOrder, other.mOrder);
    }

    /**
     * Writes the event as it stands in a track chunk, without its delta time.
     */
    public abstract void writeTo(OutputStream out) throws IOException;

    public static void writeVariableLength(OutputStream out, long value) throws IOException {
        int shift = 28;
        // Skips leading zero 7-bit groups from bit 28, so values up to 2^28−1 fit in four bytes.
        // E.g. 200 starts at shift 7.
        while (shift > 0 && (value >> shift) == 0) {
            shift -= 7;
        }
        for (; shift > 0; shift -= 7) {
            out.write((int) (0x80 | ((value >> shift) & 0x7F)));
        }
        // The last byte has its high bit clear. Value 0 writes the single byte 00, and 200 writes
        // 81 48.
        out.write((int) (value & 0x7F));
    }
}
