package com.FenmeTix.recording;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.FenmeTix.classicNoAd.midilib.MidiTrack;
import com.FenmeTix.classicNoAd.midilib.event.NoteOff;
import com.FenmeTix.classicNoAd.midilib.event.NoteOn;
import com.FenmeTix.globals.Global;
import com.FenmeTix.instruments.midi.MidiInstrument;
import com.FenmeTix.instruments.midi.MidiNotes;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Records the keys pressed on the keyboard and, on stop, writes them with the instrument's program
 * as a MIDI file in the records directory, named after the time. Ticks are the milliseconds
 * recorded, paused time left out.
 */
public class Recorder {

    private final Context ctx;
    private boolean isRecording, isPaused;
    private MidiTrack track;
    private final ArrayList<Integer> keysHeld = new ArrayList<>();
    private boolean hasNotes;
    // Start of the recording, moved on by each pause; start of the current pause.
    private long startTime, pauseTime;

    public Recorder(Context ctx) {
        this.ctx = ctx;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public void startRecording(int instrumentTag) {
        track = MidiInstrument.newTrack(instrumentTag);
        keysHeld.clear();
        hasNotes = false;
        isPaused = false;
        startTime = SystemClock.uptimeMillis();
        isRecording = true;
    }

    /**
     * Keys held when the pause starts are released then.
     */
    public void togglePause() {
        if (isPaused) {
            // Moving startTime on by the pause keeps ticks continuous. Paused at 5000 ms and
            // resumed at 8000 ms, a note at 8500 ms gets tick 5500.
            startTime += SystemClock.uptimeMillis() - pauseTime;
        } else {
            // The NoteOffs are written at the pause tick, before pauseTime is taken, so no note
            // sounds on through the pause.
            releaseKeysHeld();
            pauseTime = SystemClock.uptimeMillis();
        }
        isPaused = !isPaused;
    }

    /**
     * A recording without notes writes no file.
     */
    public void stopRecording() {
        // Held keys are released before the check, so a written file never ends with a note still
        // on.
        releaseKeysHeld();
        isRecording = false;
        if (!hasNotes)
            return;
        String name = new SimpleDateFormat(Global.RECORD_FILE_NAME_PATTERN).format(new Date()) + Global.MIDI_NOTES_EXTENSION;
        try {
            MidiInstrument.writeFile(track, new File(ctx.getFilesDir().getPath() + File.separator + Global.RECORD_FILE_DIRECTORY, name));
        } catch (IOException e) {
            // A failed write is only logged. The notes are lost, and isRecording is already false.
            Log.e("Recorder", e.toString());
        }
    }

    /**
     * Called for every press; it counts only while recording and not paused.
     */
    public void recordPressed(int pointer, int key) {
        // A key that is already held adds no second NoteOn, even when a second pointer presses it.
        if (isRecording && !isPaused && !keysHeld.contains(key)) {
            keysHeld.add(key);
            track.insertEvent(new NoteOn(tick(), MidiInstrument.CHANNEL, MidiNotes.getNoteForPosition(key, ctx), MidiInstrument.VELOCITY));
            hasNotes = true;
        }
    }

    /**
     * Only a key whose press was recorded is released.
     */
    public void recordUnpressed(int pointer, int key) {
        // Integer.valueOf makes this remove by value; remove(int) would treat key as an index.
        if (isRecording && !isPaused && keysHeld.remove(Integer.valueOf(key)))
            insertNoteOff(key);
    }

    private void releaseKeysHeld() {
        for (int key : keysHeld)
            insertNoteOff(key);
        keysHeld.clear();
    }

    private void insertNoteOff(int key) {
        track.insertEvent(new NoteOff(tick(), MidiInstrument.CHANNEL, MidiNotes.getNoteForPosition(key, ctx), 0));
    }

    private long tick() {
        // Uptime does not run in deep sleep, so such time is not counted.
        return SystemClock.uptimeMillis() - startTime;
    }
}
