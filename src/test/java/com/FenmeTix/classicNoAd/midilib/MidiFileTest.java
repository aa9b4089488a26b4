/*
 * Checks the MIDI reader and writer in three ways: a file round trip through writeToFile,
 * single-track files built by hand, and malformed bytes that must raise IOException. events()
 * flattens every track into strings of tick, event class and the bytes writeTo produces, with an
 * "end of track" marker after each track. Lists of these strings are compared, so two events match
 * only when all three parts agree.
 */
package com.FenmeTix.classicNoAd.midilib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.FenmeTix.classicNoAd.midilib.event.MidiEvent;
import com.FenmeTix.classicNoAd.midilib.event.NoteOn;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class MidiFileTest {

    /**
     * read() puts this header before every hand-built track.
     */
    private static final byte[] HEADER = {'M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 0, 0, 1, 0, 96};

    private static List<String> events(MidiFile midi) throws IOException {
        List<String> result = new ArrayList<>();
        for (MidiTrack track : midi.getTracks()) {
            for (MidiEvent e : track.getEvents()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                e.writeTo(bytes);
                result.add(e.getTick() + " " + e.getClass().getSimpleName() + " " + Arrays.toString(bytes.toByteArray()));
            }
            result.add("end of track");
        }
        return result;
    }

    private static MidiFile read(int... track) throws IOException {
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.write(HEADER);
        // The track length goes into the lowest byte only, so read() handles tracks of at most 255
        // bytes.
        file.write(new byte[]{'M', 'T', 'r', 'k', 0, 0, 0, (byte) track.length});
        for (int b : track) {
            file.write(b);
        }
        return new MidiFile(new ByteArrayInputStream(file.toByteArray()));
    }

    @Test
    public void writtenFileReadsBackWithTheSameEvents() throws Exception {
        // Reads a song asset, writes it to a temporary file, and expects the copy to have the same
        // resolution, the same 3 tracks and the same events.
        MidiFile original = new MidiFile(new File("src/main/assets/ModesSongs/Normal/2001_40_1-Ode to joy.mid"));
        File out = File.createTempFile("roundtrip", ".mid");
        out.deleteOnExit();
        assertEquals(true, original.writeToFile(out));

        MidiFile again = new MidiFile(out);
        assertEquals(original.getResolution(), again.getResolution());
        assertEquals(3, again.getTrackCount());
        assertEquals(events(original), events(again));
    }

    /**
     * Running status, a NoteOn with velocity 0, two equal events on one tick, sysex and pitch bend
     * are all kept, in file order.
     */
    @Test
    public void everyEventIsKeptAsItStands() throws Exception {
        // Delta times add up: the two 16s place the pitch bend at tick 16 and the last two notes
        // at 32. The closing meta event is not returned by getEvents, so only the marker from
        // events() follows.
        MidiFile midi = read(
                0, 0x90, 60, 64, 0, 60, 64, 0, 0xF0, 2, 0x7E, 0xF7,
                16, 0xE0, 0, 64, 16, 0x90, 60, 0, 0, 0x80, 60, 0, 0, 0xFF, 0x2F, 0);
        assertEquals(Arrays.asList(
                "0 NoteOn [-112, 60, 64]", "0 NoteOn [-112, 60, 64]", "0 VariableLengthEvent [-16, 2, 126, -9]",
                "16 ChannelEvent [-32, 0, 64]", "32 NoteOn [-112, 60, 0]", "32 NoteOff [-128, 60, 0]", "end of track"),
                events(midi));

        // insertEvent puts the new tick-32 NoteOn after the events already at tick 32, at index 6,
        // just before the end marker.
        midi.getTracks().get(0).insertEvent(new NoteOn(32, 0, 62, 0));
        assertEquals("32 NoteOn [-112, 62, 0]", events(midi).get(6));
    }

    @Test
    public void unreadableFilesGiveIOException() {
        // The three inputs are plain text, a header cut to 10 bytes, and a track chunk that
        // declares more bytes than follow.
        byte[][] files = {"not a midi file".getBytes(), Arrays.copyOf(HEADER, 10),
                {'M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 0, 0, 1, 0, 96, 'M', 'T', 'r', 'k', 0, 0, 0, 9, 0, (byte) 0x90}};
        for (byte[] file : files) {
            try {
                new MidiFile(new ByteArrayInputStream(file));
                fail("read " + new String(file));
            } catch (IOException expected) {
            }
        }
    }
}
