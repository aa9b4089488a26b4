/*
 * Loads a bundled song through SongLoader and compares it with the same asset read straight from
 * disk by the JDK. The notes must equal the note-on and note-off events of track 1 in file order.
 * The tempo and instrument tag must match fixed values, and the resolution must match the file's.
 */
package com.FenmeTix.utils.songloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.FenmeTix.classicNoAd.utils.songloader.Song;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SongLoaderTest {

    private static final String SONG = "ModesSongs/Easy/1005_30_1-Air de zarastro.mid";

    /** A built-in song opened with song_melody -1 gives the notes of the track its name names (1). */
    @Test
    public void loadsTheMelodyTrackOfABuiltInSong() throws Exception {
        Song song = SongLoader.loadSong(RuntimeEnvironment.getApplication(), SONG, null, -1);

        // This is a relative path, resolved against the directory the tests run in.
        Sequence file = MidiSystem.getSequence(new File("src/main/assets/" + SONG));
        List<int[]> expected = new ArrayList<>();
        Track melody = file.getTracks()[1];
        for (int i = 0; i < melody.size(); i++) {
            MidiEvent e = melody.get(i);
            if (e.getMessage() instanceof ShortMessage) {
                ShortMessage m = (ShortMessage) e.getMessage();
                if (m.getCommand() == ShortMessage.NOTE_ON || m.getCommand() == ShortMessage.NOTE_OFF) {
                    // Each expected entry is {tick, 1 for note-on or 0 for note-off, key,
                    // velocity}. A note-on with velocity 0 stays a 1 here, so the loader must keep
                    // it as a note-on rather than turn it into a release.
                    expected.add(new int[]{(int) e.getTick(), m.getCommand() == ShortMessage.NOTE_ON ? 1 : 0, m.getData1(), m.getData2()});
                }
            }
        }
        assertEquals(expected.size(), song.notes.size());
        for (int i = 0; i < expected.size(); i++) {
            assertArrayEquals(expected.get(i), song.notes.get(i));
        }
        assertEquals(600000, song.tempo);
        assertEquals(file.getResolution(), song.resolution);
        assertEquals(0, song.instrumentTag);
    }
}
