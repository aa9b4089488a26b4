package com.FenmeTix.instruments.midi;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.Log;

import com.FenmeTix.classicNoAd.midilib.MidiFile;
import com.FenmeTix.classicNoAd.midilib.MidiTrack;
import com.FenmeTix.classicNoAd.midilib.event.NoteOff;
import com.FenmeTix.classicNoAd.midilib.event.NoteOn;
import com.FenmeTix.classicNoAd.midilib.event.ProgramChange;
import com.FenmeTix.classicNoAd.midilib.event.meta.Tempo;
import com.FenmeTix.globals.Global;
import com.FenmeTix.keyboard.utils.KeysFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Semaphore;

/**
 * The sound of a keyboard: a General MIDI program played key by key. As the tiles' NotePlayer
 * does for the piano, each note is a short one-note MIDI file played through a SoundPool; here the
 * files are written for the program into the cache. Building it loads them all, so it must run
 * off the main thread, and it is ready to play when the constructor returns.
 */
public class MidiInstrument {

    /**
     * The files written here and by the Recorder: 480 ticks a quarter note at 480000 microseconds
     * a quarter note, so a tick is a millisecond.
     */
    public static final int RESOLUTION = 480;
    public static final int MPQN = 480000;
    public static final int CHANNEL = 0;
    public static final int VELOCITY = 100;

    /**
     * 4000 ticks, so each note lasts 4 s at one tick per millisecond.
     */
    private static final int NOTE_LENGTH = 4000;
    /**
     * At most this many notes sound through the pool at once.
     */
    private static final int STREAMS = 10;
    private static final float VOLUME = 0.99f;
    private static final int DEFAULT_WHITE_KEYS_COUNT = 15;
    // C4, the middle C.
    private static final int DEFAULT_POSITION = 23;
    private static final HashMap<Integer, Integer> BLACK_KEYS = KeysFactory.BlackKeys(MidiNotes.BLACK_KEYS, MidiNotes.WHITE_KEYS, null);

    private final int program;
    private final SoundPool SP;
    // Key position to sound id, for the notes of the range.
    private final HashMap<Integer, Integer> SOUNDS = new HashMap<>();
    // Key position to the stream it sounds in; streams fading out to their volume.
    private final HashMap<Integer, Integer> streams = new HashMap<>();
    private final HashMap<Integer, Float> stoppingStreams = new HashMap<>();
    private volatile boolean isRunning;
    private Thread stoppingThread;

    public MidiInstrument(Context ctx, int program) {
        // The full range, notes 21 to 108: 88 files are written and loaded.
        this(ctx, program, new int[]{MidiNotes.LOWEST_NOTE, MidiNotes.HIGHEST_NOTE});
    }

    /**
     * Loads the notes from noteRange[0] to noteRange[1]; keys outside it stay silent.
     */
    @SuppressWarnings("deprecation")
    public MidiInstrument(Context ctx, int program, int[] noteRange) {
        this.program = program;
        // SoundPool.Builder exists from API 21; older devices use the deprecated constructor.
        if (Build.VERSION.SDK_INT >= 21) {
            SP = new SoundPool.Builder().setMaxStreams(STREAMS).setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()).build();
        } else {
            SP = new SoundPool(STREAMS, AudioManager.STREAM_MUSIC, 0);
        }
        // Load results come on the main looper, so this thread can wait for them.
        final Semaphore loaded = new Semaphore(0);
        // Every load result releases a permit, failed ones included, since status is not checked.
        SP.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                loaded.release();
            }
        });
        // One folder per program in the cache. Its files are rewritten on each construction.
        File dir = new File(ctx.getCacheDir(), "MIDI_" + program);
        // If the folder cannot be made, writing throws, and that note is logged and left silent.
        dir.mkdirs();
        for (int note = noteRange[0]; note <= noteRange[1]; note++) {
            File file = new File(dir, note + Global.MIDI_NOTES_EXTENSION);
            try {
                MidiTrack track = newTrack(program);
                track.insertEvent(new NoteOn(0, CHANNEL, note, VELOCITY));
                track.insertEvent(new NoteOff(NOTE_LENGTH, CHANNEL, note, 0));
                writeFile(track, file);
                // Keyed by keyboard position, not MIDI number, because play and mute take
                // positions.
                SOUNDS.put(MidiNotes.getPositionForNote(note, ctx), SP.load(file.getPath(), 1));
            } catch (IOException e) {
                Log.e("MidiInstrument", e.toString());
            }
        }
        // One permit per started load. Notes that failed to write were never loaded, so they are
        // not waited for.
        loaded.acquireUninterruptibly(SOUNDS.size());
    }

    /**
     * A track that starts with the tempo and the program.
     */
    public static MidiTrack newTrack(int program) {
        // Tempo and program go at tick 0, ahead of any note, so the first note already plays with
        // this program at 1 ms per tick.
        MidiTrack track = new MidiTrack();
        track.insertEvent(new Tempo(0, MPQN));
        track.insertEvent(new ProgramChange(0, CHANNEL, program));
        return track;
    }

    /**
     * A one-track file at RESOLUTION ticks per quarter note.
     */
    public static void writeFile(MidiTrack track, File file) throws IOException {
        ArrayList<MidiTrack> tracks = new ArrayList<>();
        tracks.add(track);
        new MidiFile(RESOLUTION, tracks).writeToFile(file);
    }

    public int getTag() {
        return program;
    }

    public int getDefaultWhiteKeysCountToShow() {
        return DEFAULT_WHITE_KEYS_COUNT;
    }

    public int getDefaultPosition() {
        return DEFAULT_POSITION;
    }

    /**
     * White key position to the id of the black key on its right.
     */
    public HashMap<Integer, Integer> getBlackKeys() {
        // The same static map for every instance, so all callers share it.
        return BLACK_KEYS;
    }

    public boolean isOn() {
        return isRunning;
    }

    /**
     * A key that sounds already starts again; a key without a loaded note is ignored.
     */
    public synchronized void play(int key) {
        // Ignored while off, so touches between off and on make no sound.
        if (isRunning && SOUNDS.containsKey(key)) {
            // The old stream leaves the fading list before it is stopped, so fade never touches it
            // again.
            Integer old = streams.remove(key);
            if (old != null) {
                stoppingStreams.remove(old);
                SP.stop(old);
            }
            // Priority 1, no loop, normal rate.
            streams.put(key, SP.play(SOUNDS.get(key), VOLUME, VOLUME, 1, 0, 1f));
        }
    }

    /**
     * Fades the key out in about 0.4 s, as NotePlayer.mute does.
     */
    public synchronized void mute(int key) {
        // Only a sounding key fades; a second mute finds nothing to fade.
        Integer stream = streams.remove(key);
        if (stream != null)
            stoppingStreams.put(stream, VOLUME);
    }

    public void on() {
        // Without this guard, a second on() would start a second fading thread.
        if (isRunning)
            return;
        isRunning = true;
        // Wakes every 10 ms while isRunning. isRunning is volatile, so off() ends the loop within
        // one step.
        stoppingThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRunning) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        return;
                    }
                    fade();
                }
            }
        });
        stoppingThread.start();
    }

    /**
     * Each pass lowers a fading stream by 0.02. From 0.99 it drops below 0.2 on the 40th pass,
     * about 400 ms at 10 ms each, and is then stopped.
     */
    private synchronized void fade() {
        Iterator<Map.Entry<Integer, Float>> it = stoppingStreams.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, Float> stream = it.next();
            float volume = stream.getValue() - 0.02f;
            if (volume < 0.2f) {
                SP.stop(stream.getKey());
                it.remove();
            } else {
                stream.setValue(volume);
                SP.setVolume(stream.getKey(), volume, volume);
            }
        }
    }

    /**
     * Silences every key; the notes stay loaded for on().
     */
    public void off() {
        isRunning = false;
        // The join happens outside the lock because fade() needs this monitor. Calling off() while
        // holding that monitor would make the join wait forever.
        if (stoppingThread != null) {
            try {
                stoppingThread.join();
            } catch (InterruptedException e) {
                Log.e("MidiInstrument", e.toString());
            }
            stoppingThread = null;
        }
        // Cleared only after the thread has ended, so nothing fades a stream stopped here.
        synchronized (this) {
            for (int stream : streams.values())
                SP.stop(stream);
            for (int stream : stoppingStreams.keySet())
                SP.stop(stream);
            streams.clear();
            stoppingStreams.clear();
        }
    }

    public void release() {
        // off() runs first so the fading thread no longer uses the pool. After release the
        // instance cannot play again.
        off();
        SP.release();
    }
}
