/*
 * Edits a bundled MIDI asset with MidiEditor, writes it to the app's files directory and reads it
 * back with the JDK's MidiSystem. The check therefore covers both the edit and whether the written
 * bytes parse.
 */
package com.FenmeTix.utils.midiprocessor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;

import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MidiEditorTest {

    /**
     * Removing the accompaniment and then track 0 leaves a file the JDK reads: the tempo and time
     * signature first, then the melody alone.
     */
    @Test
    public void removedTracksAreGoneFromTheWrittenFile() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        MidiEditor editor = new MidiEditor(ctx, "ModesSongs/Easy/1005_30_1-Air de zarastro.mid");
        editor.removeTrack(2);
        editor.removeTrack(0);
        File out = new File(ctx.getFilesDir(), "edited.mid");
        assertTrue(editor.writeToFile(out));

        Sequence written = MidiSystem.getSequence(out);
        assertEquals(2, written.getTracks().length);
        Track tempoTrack = written.getTracks()[0];
        // By the MIDI standard, meta type 0x58 is a time signature and 0x51 a set tempo, so the
        // first track must hold just these two events plus End of Track.
        assertEquals(0x58, ((MetaMessage) tempoTrack.get(0).getMessage()).getType());
        assertEquals(0x51, ((MetaMessage) tempoTrack.get(1).getMessage()).getType());
        assertEquals(3, tempoTrack.size()); // with End of Track
        Track melody = written.getTracks()[1];
        int notes = 0;
        for (int i = 0; i < melody.size(); i++) {
            if (melody.get(i).getMessage() instanceof ShortMessage) {
                ShortMessage m = (ShortMessage) melody.get(i).getMessage();
                assertEquals(0, m.getChannel());
                // Only the command is compared, so a NOTE_ON with velocity 0 would also count
                // towards the seven.
                notes += m.getCommand() == ShortMessage.NOTE_ON ? 1 : 0;
            }
        }
        assertEquals(7, notes);
    }
}
