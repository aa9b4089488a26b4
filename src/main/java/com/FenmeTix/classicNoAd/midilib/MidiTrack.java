/*
 * Converts between an MTrk chunk's bytes and a TreeSet of MidiEvent objects with absolute ticks.
 * read sums delta times into a running tick, keeps the running status and maps each message to a
 * specific event class or a generic one. toBytes walks the set in order and turns ticks back into
 * deltas. getEvents returns the set itself, so callers edit it in place.
 */
package com.FenmeTix.classicNoAd.midilib;

import com.FenmeTix.classicNoAd.midilib.event.ChannelEvent;
import com.FenmeTix.classicNoAd.midilib.event.MidiEvent;
import com.FenmeTix.classicNoAd.midilib.event.NoteOff;
import com.FenmeTix.classicNoAd.midilib.event.NoteOn;
import com.FenmeTix.classicNoAd.midilib.event.ProgramChange;
import com.FenmeTix.classicNoAd.midilib.event.VariableLengthEvent;
import com.FenmeTix.classicNoAd.midilib.event.meta.MetaEvent;
import com.FenmeTix.classicNoAd.midilib.event.meta.Tempo;
import com.FenmeTix.classicNoAd.midilib.event.meta.TimeSignature;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.util.TreeSet;

/**
 * The events of one MTrk chunk in tick order. End of Track is not kept as an event: the writer
 * adds it after the last event.
 */
public class MidiTrack {

    private final TreeSet<MidiEvent> mEvents = new TreeSet<>();

    public MidiTrack() {
    }

    public TreeSet<MidiEvent> getEvents() {
        return mEvents;
    }

    public void insertEvent(MidiEvent event) {
        mEvents.add(event);
    }

    /**
     * Parses a chunk's data; running status applies to channel messages only.
     */
    static MidiTrack read(byte[] chunk) throws IOException {
        MidiTrack track = new MidiTrack();
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(chunk));
        long tick = 0;
        int running = 0;
        while (in.available() > 0) {
            // Delta times add up: deltas 0, 96 and 0 put events at ticks 0, 96 and 96.
            tick += readVariableLength(in);
            int status = in.readUnsignedByte();
            int value1 = -1;
            // A byte under 0x80 is data under running status and reuses the last channel status.
            // Example: 90 3C 40, then delta 00 and 3E 40, gives two note-ons on channel 0.
            if (status < 0x80) {
                if (running == 0) {
                    throw new IOException("Data byte without a status");
                }
                value1 = status;
                status = running;
            }
            if (status == 0xFF) {
                // Meta and sysex events cancel running status, so a data byte right after one
                // throws.
                running = 0;
                int type = in.readUnsignedByte();
                byte[] data = readBytes(in);
                // End of Track stops the parse even if chunk bytes remain; it is not stored, and
                // toBytes writes a new one.
                if (type == 0x2F) {
                    break;
                } else if (type == 0x51 && data.length == 3) {
                    // The three bytes are read as one unsigned big-endian number. A tempo or time
                    // signature of another length is kept as a plain MetaEvent.
                    track.insertEvent(new Tempo(tick, new BigInteger(1, data).intValue()));
                } else if (type == 0x58 && data.length == 4) {
                    track.insertEvent(new TimeSignature(tick, data));
                } else {
                    track.insertEvent(new MetaEvent(tick, type, data));
                }
            } else if (status == 0xF0 || status == 0xF7) {
                running = 0;
                track.insertEvent(new VariableLengthEvent(tick, new byte[]{(byte) status}, readBytes(in)));
            } else if (status > 0xF0) {
                throw new IOException("Unexpected status " + status);
            } else {
                running = status;
                // Example: status 0x93 gives type 0x9 and channel 3.
                int type = status >> 4;
                int channel = status & 0xF;
                if (value1 < 0) {
                    value1 = in.readUnsignedByte();
                }
                // Program change and channel pressure have one data byte, so value2 is 0 for them
                // and no byte is read.
                int value2 = type == 0xC || type == 0xD ? 0 : in.readUnsignedByte();
                if (type == 0x9) {
                    track.insertEvent(new NoteOn(tick, channel, value1, value2));
                } else if (type == 0x8) {
                    track.insertEvent(new NoteOff(tick, channel, value1, value2));
                } else if (type == 0xC) {
                    track.insertEvent(new ProgramChange(tick, channel, value1));
                } else {
                    track.insertEvent(new ChannelEvent(tick, type, channel, value1, value2));
                }
            }
        }
        return track;
    }

    private static int readVariableLength(DataInputStream in) throws IOException {
        int value = 0;
        int b;
        do {
            b = in.readUnsignedByte();
            // Seven bits per byte, with the high bit meaning more bytes follow: 0x81 0x00 gives
            // 128.
            value = value << 7 | b & 0x7F;
        } while ((b & 0x80) != 0);
        return value;
    }

    private static byte[] readBytes(DataInputStream in) throws IOException {
        byte[] data = new byte[readVariableLength(in)];
        in.readFully(data);
        return data;
    }

    /**
     * The chunk's data: each event after its delta time, then End of Track.
     */
    byte[] toBytes() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        long last = 0;
        for (MidiEvent event : mEvents) {
            // Ticks become deltas from the previous event: events at 0, 96 and 96 write deltas 0,
            // 96 and 0.
            MidiEvent.writeVariableLength(out, event.getTick() - last);
            last = event.getTick();
            event.writeTo(out);
        }
        // Delta 0, then meta type 0x2F with length 0: End of Track right at the last event's tick.
        out.write(new byte[]{0, (byte) 0xFF, 0x2F, 0});
        return out.toByteArray();
    }
}
