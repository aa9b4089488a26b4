/*
 * Process-wide singleton that plays piano keys 21 to 108 through a SoundPool, with at most STREAMS
 * sounds at once. load fills SOUNDS from assets and reports progress. play starts or restarts a
 * key's stream and evicts the oldest past the limit, while mute marks a key to fade. Between on
 * and off, a StoppingThread fades marked keys every 10 ms and stops them once quiet. activeKeys,
 * stoppingKeys and streams are shared with that thread and guarded by this instance's monitor, so
 * the order is load, on, then play and mute, then off.
 */
package com.FenmeTix.classicNoAd.model.midi;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.FenmeTix.classicNoAd.model.melody.Note;
import com.FenmeTix.classicNoAd.pianotiles.R;

import java.util.ArrayList;
import java.util.HashMap;

public class NotePlayer {

    // --------- VARIABLES ---------
    private static NotePlayer instance;
    private NotePlayerEvent onLoadListener;
    private NotePlayerEvent onErrorListener;
    private StoppingThread stoppingThread;
    /**
     * Keys with a live stream, most recent first; its size is checked against STREAMS for
     * eviction.
     */
    private ArrayList<Integer> activeKeys;
    /**
     * Keys being faded, mapped to their current volume.
     */
    private HashMap<Integer, Float> stoppingKeys;
    /**
     * Key to the SoundPool stream id of its current sound.
     */
    public HashMap<Integer, Integer> streams;
    private SoundPool SP;
    /**
     * Key to SoundPool sample id; null until load runs, which makes play do nothing.
     */
    private HashMap<Integer, Integer> SOUNDS;
    private Context mContext;
    private static final int STREAMS = 10;
    private static final int QUALITY = 0;
    /**
     * Volatile so the fade thread sees off() clear it without taking the lock.
     */
    volatile boolean isRunning;

    // -------- OTHER METHODS --------
    private NotePlayer(Context ctx) {
        this.mContext = ctx;
        this.init();
    }

    /**
     * Keeps the first Context for the life of the process, and later calls ignore their ctx.
     */
    public static NotePlayer getInstance(Context ctx) {
        if(instance == null) {
            instance = new NotePlayer(ctx);
        }
        return instance;
    }

    @SuppressWarnings("deprecation")
    private void init() {
        try {
            // API 21 and later build through SoundPool.Builder, and older versions use the
            // deprecated constructor. If creation throws, SP stays null and play does nothing.
            if (Build.VERSION.SDK_INT >= 21) {
                SP = new SoundPool.Builder().setMaxStreams(STREAMS).setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()).build();
            } else {
                SP = new SoundPool(STREAMS, AudioManager.STREAM_MUSIC, QUALITY);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        this.streams = new HashMap<>();
        this.activeKeys = new ArrayList<>();
        this.stoppingKeys = new HashMap<>();
    }

    /**
     * Loads one asset per key from 21 to 108, 88 files in all. It advances the bar by one every 8
     * keys and once more at the end, 11 + 1 = 12 steps past next. Any failure stops loading at
     * that key and calls the error listener instead of the load listener.
     */
    public void load(ProgressBar pbar, int next) {
        int[] range = {21, 108};
        this.SOUNDS = new HashMap<>();
        try {
            int j = 0;
            String dir = "MIDI_0";
            AssetManager am = this.mContext.getAssets();
            for(int i = range[0]; i <= range[1]; i++) {
                j++;
                AssetFileDescriptor afd = am.openFd(dir + "/" + i + ".mid");
                this.SOUNDS.put(i, SP.load(afd, 1));
                afd.close();
                if(j % 8 == 0) {
                    next++;
                    pbar.setProgress(next);
                }
            }
            next++;
            pbar.setProgress(next);
            if(this.onLoadListener != null) {
                this.onLoadListener.onNotePlayerEvent(this);
            }
        } catch(Exception ex) {
            ex.printStackTrace();
            if(this.onErrorListener != null) {
                this.onErrorListener.onNotePlayerEvent(this);
            }
        }
    }

    public NotePlayerEvent getOnLoadListener() {
        return onLoadListener;
    }

    public void setOnLoadListener(NotePlayerEvent onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public NotePlayerEvent getOnErrorListener() {
        return onErrorListener;
    }

    public void setOnErrorListener(NotePlayerEvent onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    /**
     * Plays the main key and then each chord key.
     */
    public void play(Note note) {
        this.play(note.getNote());
        if(note.getAccord() != null) {
            for(int key : note.getAccord()) {
                this.play(key);
            }
        }
    }

    /**
     * Ignored unless on() has run and the key's sample was loaded. Replaying a sounding key stops
     * its old stream and cancels any fade, then moves the key to the front of activeKeys.
     */
    public void play(int key) {
        synchronized (this) {
            try {
                if(isRunning && this.SP != null && this.SOUNDS != null && this.SOUNDS.containsKey(key)) {
                    if (!this.streams.containsKey(key)) {
                        streams.put(key, SP.play(this.SOUNDS.get(key), 0.99f, 0.99f, 1, 0, 1f));
                        activeKeys.add(0, key);
                    } else {
                        activeKeys.remove(Integer.valueOf(key));
                        stoppingKeys.remove(key);
                        int k = streams.remove(key);
                        SP.setVolume(k, 0.01f, 0.01f);
                        SP.stop(k);
                        streams.put(key, SP.play(this.SOUNDS.get(key), 0.99f, 0.99f, 1, 0, 1f));
                        activeKeys.add(0, key);
                    }
                    // An eleventh live key evicts the oldest: the entry at index STREAMS is
                    // stopped, leaving ten.
                    if(activeKeys.size() > STREAMS) {
                        try {
                            int k = activeKeys.remove(STREAMS);
                            stoppingKeys.remove(k);
                            k = streams.remove(k);
                            SP.setVolume(k, 0.01f, 0.01f);
                            SP.stop(k);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        }
    }

    public void requestMute(final int key, int ms) {
        // new Handler() binds to the calling thread's Looper, so the caller needs one; mute then
        // runs on that thread after ms milliseconds.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mute(key);
            }
        }, ms);
    }

    public void requestMute(final Note note) {
        // Mutes after the note's duration, taken as milliseconds.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mute(note);
            }
        }, note.getDuration());
    }

    public void mute(Note note) {
        this.mute(note.getNote());
        if(note.getAccord() != null) {
            for(int key : note.getAccord()) {
                this.mute(key);
            }
        }
    }

    /**
     * Only schedules a fade from 0.99, and the stream keeps playing until the fade thread stops
     * it. A key with no stream makes the thread's volume call fail, and its catch then drops the
     * key.
     */
    public void mute(int key) {
        synchronized (this) {
            this.stoppingKeys.put(key, 0.99f);
        }
    }

    public boolean isOn() {
        return isRunning;
    }

    public void on() {
        this.isRunning = true;
        this.stoppingThread = new StoppingThread(this);
        stoppingThread.start();
    }

    /**
     * Clears isRunning, then waits for the fade thread to leave its loop. After that it stops
     * every active stream and empties all three maps, so play is ignored from then on.
     */
    public void off() {
        this.isRunning = false;
        if(this.stoppingThread != null){
            // Joined before taking the lock, because the thread synchronizes on this player and
            // would block if off held the lock while joining.
            try {
                this.stoppingThread.join();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            this.stoppingThread.interrupt();
            this.stoppingThread = null;
        }
        synchronized (this) {
            if (this.activeKeys != null) {
                for (int key : this.activeKeys) {
                    try {
                        // For a key with no stream, remove returns null, the unboxing throws, and
                        // the catch moves on to the next key.
                        SP.stop(this.streams.remove(key));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                this.streams.clear();
                this.activeKeys.clear();
            }
            if (this.stoppingKeys != null) {
                this.stoppingKeys.clear();
            }
        }
    }

    /**
     * The error listener shows a short toast; the load listener does nothing.
     */
    public void initListeners() {
        this.setOnErrorListener(new NotePlayerEvent() {
            @Override
            public void onNotePlayerEvent(NotePlayer player) {
                Toast.makeText(mContext, R.string.fragment_game_text_error, Toast.LENGTH_SHORT).show();
            }
        });

        this.setOnLoadListener(new NotePlayerEvent() {
            @Override
            public void onNotePlayerEvent(NotePlayer player) {

            }
        });
    }

    /**
     * Every 10 ms it lowers each fading key's volume by 0.02. Starting at 0.99, the volume drops
     * below 0.2 after about 40 steps, some 400 ms. The stream then stops and the key leaves all
     * three maps.
     */
    private class StoppingThread extends Thread {
        private final NotePlayer player;

        public StoppingThread(NotePlayer player) {
            this.player = player;
        }

        @Override
        public void run() {
            super.run();
            while(isRunning && !this.isInterrupted()) {
                try {
                    Thread.sleep(10);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                synchronized (this.player) {
                    int key = -1;
                    try {
                        // Copied to an array so entries can be removed while looping.
                        Object[] keys = stoppingKeys.keySet().toArray();
                        for (Object obj : keys) {
                            key = (int) obj;
                            stoppingKeys.put(key, stoppingKeys.get(key) - 0.02f);
                            if (SP != null) {
                                SP.setVolume(streams.get(key), stoppingKeys.get(key), stoppingKeys.get(key));
                            }
                            if (stoppingKeys.get(key) < 0.2) {
                                activeKeys.remove((Integer) key);
                                stoppingKeys.remove(key);
                                SP.stop(streams.remove(key));
                            }
                        }
                    } catch (Exception ex) {
                        // Cleans up whichever key was being handled when the failure came, so it
                        // isn't retried every tick; key is still -1 if the failure came before any
                        // key was read.
                        ex.printStackTrace();
                        if (activeKeys.contains(key)) {
                            activeKeys.remove((Integer) key);
                        }
                        if (stoppingKeys.containsKey(key)) {
                            stoppingKeys.remove(key);
                        }
                        if (streams.containsKey(key)) {
                            SP.stop(streams.remove(key));
                        }
                        ex.printStackTrace();
                    }
                }
            }
        }
    }
}
