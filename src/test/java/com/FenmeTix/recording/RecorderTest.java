/*
 * Records short takes through Recorder and reads the MIDI file back with the JDK. The test checks
 * that a take with no notes writes no file, that time spent paused is cut out, and that positions
 * 23, 68 and 24 come out as notes 60, 61 and 62.
 */
package com.FenmeTix.recording;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;

import com.FenmeTix.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Collections;
import java.util.List;

import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecorderTest {

    @Test
    public void theFileHoldsExactlyThePressedNotesWithoutThePausedTime() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        File records = new File(ctx.getFilesDir(), "records");
        records.mkdirs();
        Recorder recorder = new Recorder(ctx);
        recorder.startRecording(5);
        recorder.stopRecording();
        assertEquals(0, records.list().length);

        recorder.startRecording(5);
        recorder.recordPressed(0, 23);
        SystemClock.sleep(100);
        recorder.recordPressed(1, 68);
        SystemClock.sleep(100);
        recorder.recordUnpressed(0, 23);
        // Note 61 is still held at the pause; the expected list closes it at tick 200, and the
        // press of 30 made while paused appears nowhere.
        recorder.togglePause();
        SystemClock.sleep(5000);
        recorder.recordPressed(0, 30);
        recorder.togglePause();
        SystemClock.sleep(50);
        recorder.recordUnpressed(1, 68);
        // With the 5000 ms pause removed this falls 250 ms in, the tick of note 62's note-on, and
        // its release 50 ms later gives 300.
        recorder.recordPressed(0, 24);
        SystemClock.sleep(50);
        recorder.recordUnpressed(0, 24);
        recorder.stopRecording();

        File[] files = records.listFiles();
        assertEquals(1, files.length);
        Sequence sequence = MidiSystem.getSequence(files[0]);
        assertEquals(480, sequence.getResolution());
        List<String> messages = Host.midiMessages(files[0]);
        // Each line reads tick, status, data 1, and sorting makes the check ignore event order in
        // the file. In MIDI, status 144 is note-on, 128 is note-off and 192 is program change,
        // here to the 5 passed to startRecording.
        Collections.sort(messages);
        assertArrayEquals(new String[]{"0 144 60", "0 192 5", "100 144 61", "200 128 60", "200 128 61", "250 144 62",
                "300 128 62"}, messages.toArray());
    }
}
