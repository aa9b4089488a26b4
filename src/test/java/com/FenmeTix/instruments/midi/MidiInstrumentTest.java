/*
 * Builds a MidiInstrument for program 40 with keys 60 to 62, plays note 61 inside that range and
 * 63 outside it, and checks the files written under the cache directory "MIDI_40". Note 61 gets a
 * .mid file that the SoundPool played, and javax.sound.midi reads it back as program change, note
 * on and note off. Note 63 gets no file. The Robolectric config uses a plain Application and the
 * Host.LoadingSoundPool shadow.
 */
package com.FenmeTix.instruments.midi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.SoundPool;

import com.FenmeTix.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = Host.LoadingSoundPool.class)
public class MidiInstrumentTest {

    @Test
    public void eachKeyOfTheRangeSoundsItsNoteForTheProgramAndOtherKeysAreSilent() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        MidiInstrument instrument = new MidiInstrument(ctx, 40, new int[]{60, 62});
        // play is called between on() and off().
        instrument.on();
        instrument.play(MidiNotes.getPositionForNote(61, ctx));
        instrument.play(MidiNotes.getPositionForNote(63, ctx));
        instrument.off();

        File dir = new File(ctx.getCacheDir(), "MIDI_40");
        // The instrument keeps its SoundPool in the field "SP", read here through
        // ReflectionHelpers.
        ShadowSoundPool soundPool = shadowOf((SoundPool) ReflectionHelpers.getField(instrument, "SP"));
        assertTrue(soundPool.wasPathPlayed(new File(dir, "61.mid").getPath()));
        assertFalse(new File(dir, "63.mid").exists());
        List<String> messages = new ArrayList<>();
        // The generated file is parsed with javax.sound.midi, separately from the app's own MIDI
        // reader.
        Track track = MidiSystem.getSequence(new File(dir, "61.mid")).getTracks()[0];
        for (int i = 0; i < track.size(); i++) {
            MidiEvent event = track.get(i);
            // Only ShortMessage events are collected, so meta events in the track are skipped.
            if (event.getMessage() instanceof ShortMessage) {
                ShortMessage message = (ShortMessage) event.getMessage();
                messages.add(event.getTick() + " " + message.getCommand() + " " + message.getData1());
            }
        }
        // In ShortMessage terms, 192 is PROGRAM_CHANGE with data 40, 144 is NOTE_ON and 128 is
        // NOTE_OFF, both for key 61.
        assertEquals("[0 192 40, 0 144 61, 4000 128 61]", messages.toString());
    }
}
