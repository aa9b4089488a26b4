/*
 * Loads a MIDI file and turns one of its tracks into a Song: the track's notes become tick-sorted
 * on and off rows, the track is silenced, and the rest of the file is written to remainingsong.mid
 * in app storage. getTracksCount and getTracksProgramsAndPosition let callers pick a track, while
 * removeTrack and muteTrack edit the loaded file in place. Every method works on the one mMidiFile
 * set by the constructor, so edits add up across calls.
 */
package com.FenmeTix.utils.midiprocessor;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.Pair;

import com.FenmeTix.classicNoAd.midilib.MidiFile;
import com.FenmeTix.classicNoAd.midilib.MidiTrack;
import com.FenmeTix.classicNoAd.midilib.event.MidiEvent;
import com.FenmeTix.classicNoAd.midilib.event.NoteOff;
import com.FenmeTix.classicNoAd.midilib.event.NoteOn;
import com.FenmeTix.classicNoAd.midilib.event.ProgramChange;
import com.FenmeTix.classicNoAd.midilib.event.meta.Tempo;
import com.FenmeTix.classicNoAd.midilib.event.meta.TimeSignature;
import com.FenmeTix.classicNoAd.utils.songloader.Song;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MidiEditor {

    private Context ctx;

    private MidiFile mMidiFile;

    /**
     * Rows built by getSongForTrack, each {tick, 1 for on or 0 for off, note value, velocity},
     * replaced on every call.
     */
    private ArrayList<int[]> notes;

    /**
     * Paths under the app files dir or external storage open as files, and anything else as an
     * asset name. An exception is only printed and leaves mMidiFile null, so the later calls throw
     * NullPointerException.
     */
    public MidiEditor(Context context, String fileInSecurePath) {
        ctx = context;

        try {
            if (fileInSecurePath.contains(ctx.getFilesDir().getPath()) || fileInSecurePath.contains(Environment.getExternalStorageDirectory().getPath())) {
                mMidiFile = new MidiFile(new File(fileInSecurePath));
            } else {
                AssetFileDescriptor afd = ctx.getAssets().openFd(fileInSecurePath);
                mMidiFile = new MidiFile(afd.createInputStream());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getTracksCount() {
        return mMidiFile.getTrackCount();
    }

    // First contains track's program, second contains track's index
    public ArrayList<Pair<Integer, Integer>> getTracksProgramsAndPosition() {
        // previous carries the last program into a later track whose first NoteOn comes before any
        // program change. For example, track 1 with program 40 followed by track 2 starting with a
        // NoteOn gives (40,1) and (40,2).
        ArrayList<Pair<Integer, Integer>> result = new ArrayList<>();
        int previous = 0;
        for (int i = 0; i < mMidiFile.getTrackCount(); i++) {
            // Tracks with neither a program change nor a note are skipped
            boolean added = true;
            MidiTrack T = mMidiFile.getTracks().get(i);
            for (MidiEvent E : T.getEvents()) {
                if (E.getClass().equals(ProgramChange.class)) {
                    // Channel 9 is the General MIDI percussion channel, reported as 128 to keep it
                    // apart from programs 0 to 127.
                    if (((ProgramChange) E).getChannel() == 9) {
                        result.add(new Pair(previous = 128, i));
                    }else {
                        result.add(new Pair(previous = ((ProgramChange) E).getProgramNumber(), i));
                    }
                    added = true;
                    break;
                }

                if (E.getClass().equals(NoteOn.class)) {
                    added = false;
                    break;
                }
            }
            if (!added) {
                result.add(new Pair(previous, i));
            }
        }
        return result;
    }


    /**
     * Track 0 holds the file's Tempo and TimeSignature, so before it is deleted those events are
     * copied into a new track at index 1. That track becomes the new first track, and getTempo
     * keeps finding a tempo.
     */
    public void removeTrack(int trackPosition) {
        if (trackPosition == 0) {
            int itemsToBeCopied = 2;
            MidiTrack tempoTrack = new MidiTrack();
            for (MidiEvent E : mMidiFile.getTracks().get(0).getEvents()) {
                if (E.getClass().equals(TimeSignature.class)) {
                    itemsToBeCopied--;
                    tempoTrack.insertEvent(E);
                }
                if (E.getClass().equals(Tempo.class)) {
                    itemsToBeCopied--;
                    tempoTrack.insertEvent(E);
                }
                if (itemsToBeCopied == 0) {
                    break;
                }
            }
            mMidiFile.getTracks().add(1, tempoTrack);
        }

        mMidiFile.removeTrack(trackPosition);

    }

    /**
     * Zeroes the velocity of every NoteOn and NoteOff, with tick following the last one seen. The
     * extra NoteOn lands 2000 ticks later, e.g. at 11600 when the last note is at 9600.
     */
    public void muteTrack(int trackPosition) {
        long tick = 0;
        for (MidiEvent E : mMidiFile.getTracks().get(trackPosition).getEvents()) {
            if (E.getClass().equals(NoteOn.class)) {
                ((NoteOn) E).setVelocity(0);
                tick = E.getTick();
            }
            if (E.getClass().equals(NoteOff.class)) {
                ((NoteOff) E).setVelocity(0);
                tick = E.getTick();
            }

        }

        mMidiFile.getTracks().get(trackPosition).insertEvent(new NoteOn(2000 + tick, 1, 0, 0));
    }

    public boolean writeToFile(File f) {
        try {
            if (f.exists()) {
                f.delete();
            }
            f.createNewFile();
            return mMidiFile.writeToFile(f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A track without a NoteOn is skipped by recursing to the next index. The returned Song gets
     * the program, the tempo in microseconds per quarter note, the sorted rows, remainingsong.mid
     * and the file resolution.
     */
    public Song getSongForTrack(int trackPos, @Nullable Double tempoRatio) {

        try{
            if (!checkIfContainsNotes(trackPos)) {
                return getSongForTrack(trackPos + 1, tempoRatio);
            }
        }catch(NullPointerException e) {

        }

        long tempo = getTempo();
        notes = new ArrayList<>();

        int program = getProgram(trackPos);

        boolean ONOFFTYPE = false;

        for (MidiEvent E : mMidiFile.getTracks().get(trackPos).getEvents()) {
            if (E.getClass().equals(NoteOff.class)) {
                ONOFFTYPE = true;
                break;
            }
        }

        if (ONOFFTYPE) {
            for (MidiEvent E : mMidiFile.getTracks().get(trackPos).getEvents()) {
                if (E.getClass().equals(NoteOn.class)) {
                    NoteOn no = (NoteOn) E;
                    notes.add(new int[]{(int) no.getTick(), 0x1, no.getNoteValue(), no.getVelocity()});
                } else if (E.getClass().equals(NoteOff.class)) {
                    NoteOff noteOff = (NoteOff) E;
                    notes.add(new int[]{(int) noteOff.getTick(), 0x0, noteOff.getNoteValue(), noteOff.getVelocity()});
                }

            }
        } else {
            // Without NoteOff events, a repeated NoteOn for an open note closes it
            ArrayList<Integer> opened = new ArrayList<>();
            for (MidiEvent E : mMidiFile.getTracks().get(trackPos).getEvents()) {
                NoteOn no;
                if (E.getClass().equals(NoteOn.class)) {
                    no = (NoteOn) E;
                    int note[] = {(int) no.getTick(), 0x1, no.getNoteValue(), no.getVelocity()};

                    // Without NoteOff events, a second NoteOn for the same note closes it. Note 60
                    // at ticks 0, 480 and 960 gives on, off and then on again.
                    if (opened.contains(note[2])) {
                        opened.remove((Integer) note[2]);
                        note[1] = 0x0;
                    } else {
                        opened.add(note[2]);
                    }
                    notes.add(note);
                }
            }
        }
        // Collections.sort is stable, so events that share a tick keep their track order.
        sortNotes();

        // Each TimeSignature ahead of the first Tempo in track 0 is forced to 4/4, and that Tempo
        // is scaled in place. For example, 500000 with ratio 1.5 becomes 750000, a slower beat,
        // and this change stays in the file for later calls.
        if (tempoRatio != null) {
            for (MidiEvent E : mMidiFile.getTracks().get(0).getEvents()) {
                if (E.getClass().equals(TimeSignature.class)) {
                    ((TimeSignature) E).setTimeSignature(4,4 ,24 , 8);
                    TimeSignature TS = (TimeSignature) E;
                    Log.e("TS", "" + TS.getNumerator() + "/" + TS.getDenominatorValue() + "(" + TS.getRealDenominator() + ") " + TS.getMeter() + " " + TS.getDivision());
                }
                if (E.getClass().equals(Tempo.class)) {


                    ((Tempo) E).setMpqn((int) (((Tempo) E).getMpqn() * tempoRatio));
                    tempo = ((Tempo) E).getMpqn();
                    Log.e("TEMPO", "" + ((Tempo) E).getMpqn());
                    break;
                }
            }
        }



        // Muting after the rows are built keeps their velocities, while the written file plays
        // this track with zero velocity.
        muteTrack(trackPos);
        File remainingSongFile = new File(ctx.getFilesDir(), "remainingsong.mid");
        writeToFile(remainingSongFile);
        return new Song(program, tempo, notes, remainingSongFile, mMidiFile.getResolution());
    }

    private boolean checkIfContainsNotes(int trackPos) throws NullPointerException {
        for (MidiEvent E : mMidiFile.getTracks().get(trackPos).getEvents()) {
            if (E.getClass().equals(NoteOn.class)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Tempo is in microseconds per quarter note, and 500000, or 120 beats per minute, is the MIDI
     * default.
     */
    private long getTempo() {
        for (MidiEvent E : mMidiFile.getTracks().get(0).getEvents()) {
            if (E.getClass().equals(Tempo.class)) {
                return ((Tempo) E).getMpqn();
            }
        }
        return 500000; // default
    }

    /**
     * An index past the end is clamped to the last track. A track without a ProgramChange takes
     * the program of the track before it, down to track 0, which falls back to 0. For example,
     * track 3 with no change after program 24 in track 2 gives 24.
     */
    private int getProgram(int trackPos) {
        while (trackPos >= mMidiFile.getTrackCount()) {
            trackPos--;
        }
        for (MidiEvent E : mMidiFile.getTracks().get(trackPos).getEvents()) {
            if (E.getClass().equals(ProgramChange.class)) {
                return ((ProgramChange) E).getProgramNumber();
            }
        }
        if (trackPos != 0) {
            return getProgram(trackPos - 1);
        } else {
            return 0;
        }

    }

    private void sortNotes() {
        Collections.sort(notes, new Comparator<int[]>() {
            @Override
            public int compare(int[] lhs, int[] rhs) {
                return Integer.valueOf(lhs[0]).compareTo(Integer.valueOf(rhs[0]));
            }
        });
    }
}
