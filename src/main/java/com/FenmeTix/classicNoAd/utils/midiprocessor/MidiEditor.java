package com.FenmeTix.classicNoAd.utils.midiprocessor;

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
import com.FenmeTix.classicNoAd.views.PianoView;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * A class that handles MIDI editing (mute track, remove track) and MIDI file loading
 * for practice, as well as file saving for dynamic song done
 */
public class MidiEditor {

    private MidiFile mMidiFile;
    private Context ctx;
    private ArrayList<int[]> notes;

    /**
     * The constructor for the MidiEditor
     * @param ctx the application ctx
     * @param uri the path of the file (the file could be .mid, in an application
     *            directory (meaning it was moved from an assets directory), or a file
     *            that is part of the assets)
     */
    public MidiEditor(Context ctx, String uri) {
        this.ctx = ctx;
        try {
            // Paths under the app files dir or external storage are read as plain files; anything
            // else is treated as an asset name.
            if(uri.contains(ctx.getFilesDir().getPath()) || uri.contains(Environment.getExternalStorageDirectory().getPath()))
                mMidiFile = new MidiFile(new File(uri));
            else{
                AssetFileDescriptor afd = ctx.getAssets().openFd(uri);
                InputStream is = afd.createInputStream();
                mMidiFile = new MidiFile(is);
            }
        } catch (Exception e) {
            // On failure mMidiFile stays null, so every later method throws NullPointerException.
            e.printStackTrace();
        }

    }

    /**
     * @return the tracks count for the MIDI file
     */
    public int getTracksCount(){
        return mMidiFile.getTrackCount();
    }

    /**
     * @return information on each track about the program change and position
     */
    public ArrayList<Pair<Integer, Integer>> getTracksProgramsAndPosition(){
        ArrayList<Pair<Integer, Integer>> res = new ArrayList<>();
        // Carries over between tracks, so a track whose first relevant event is a NoteOn reuses
        // the previous track's program (0 if none yet).
        int lastprogram = 0;
        for(int i =0; i<mMidiFile.getTrackCount(); i++){
            // tracks with neither a program change nor a note are skipped
            boolean pcFound = true;
            for(MidiEvent ev : mMidiFile.getTracks().get(i).getEvents()){
                if(ev.getClass().equals(ProgramChange.class)) {
                    ProgramChange pc = (ProgramChange) ev;
                    if(pc.getChannel() == 9) {  //channel 9 is percussion
                        // 128 lies outside the 0-127 General MIDI program range, so it can mark
                        // percussion without clashing.
                        lastprogram = 128; //percussion track program number
                        pcFound = true;
                        res.add(new Pair<>(128, i));
                        break;
                    }else{
                        lastprogram = pc.getProgramNumber();
                        pcFound = true;
                        res.add(new Pair<>(lastprogram, i));
                        break;
                    }
                }
                if (ev.getClass().equals(NoteOn.class)) {
                    pcFound = false;
                    break;
                }
            }
            if(!pcFound) {
                res.add(new Pair<>(lastprogram, i));
            }
        }
        return res;
    }

    /**
     * remove a track from the MIDI file. Note! a special condition is set for track 0,
     * which contains tempo and time signature information. When removing that track,
     * the code will first transfer the tempo information to the next track
     * @param tracknum track to be removed
     */
    public void removeTrack(int tracknum){
        if(tracknum == 0) { //special condition for track 0, contains meta-info
            // Copies at most one TimeSignature and one Tempo, whichever come first; later tempo
            // changes in track 0 are not carried over.
            int toCopy = 2;
            MidiTrack track = new MidiTrack();
            for (MidiEvent ev : mMidiFile.getTracks().get(0).getEvents()) {
                if (ev.getClass().equals(TimeSignature.class)) {
                    toCopy--;
                    track.insertEvent(ev);
                }
                if (ev.getClass().equals(Tempo.class)) {
                    toCopy--;
                    track.insertEvent(ev);
                }
                if (toCopy == 0)
                    break;
            }
            // Inserted at index 1 so that after track 0 is removed the meta track becomes the new
            // track 0.
            mMidiFile.getTracks().add(1, track);
        }
        mMidiFile.removeTrack(tracknum);
    }

    /**
     * set the notes in a track to 0 velocity (virtually mutes them).
     * a simpler and more efficient method might be to make the events disappear
     * (i.e. create a midi track manually using MidiTrack)
     * @param tracknum the track to mute
     */
    public void muteTrack(int tracknum){
        long last_event_tick = 0;
        for (MidiEvent ev : mMidiFile.getTracks().get(tracknum).getEvents()) {
            if (ev.getClass().equals(NoteOn.class)) {
                NoteOn on = (NoteOn) ev;
                // Events are changed in place, so the MidiFile itself stays muted for later
                // writes.
                on.setVelocity(0);
                last_event_tick = on.getTick();
            }
            if (ev.getClass().equals(NoteOff.class)) {
                NoteOff off = (NoteOff) ev;
                off.setVelocity(0);
                last_event_tick = off.getTick();
            }
        }
        //The next piece is to prevent an error that screws up the waiting mode
        //(pausing indefinitely) when a track is played which is empty at the start
        // (Tempo and TimeSignature do not count), so I add a NoteOn event at the end
        // of the muted track each time
        mMidiFile.getTracks().get(tracknum).insertEvent(new NoteOn(last_event_tick+2000, 1, 0, 0));
    }

    /**
     * write the modified MIDI track to a file
     * @param dest the file to write to
     * @return whether the file was written
     */
    public boolean writeToFile(File dest){
        boolean success = true;
        try {
            if (dest.exists()) {
                // Any existing file is replaced; a failed delete or create falls through to the
                // catch and returns false.
                dest.delete();
            }
            dest.createNewFile();
            success = mMidiFile.writeToFile(dest);
        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * the main method for loading song data from a track and modified the tempo
     * @param tracknum the track number to be loaded
     * @return a Song object holding all the relevant information on the song and the
     * remaining tracks that can be used for the background track (in this implementation
     * the modified MIDI (without the relevant track) is saved in a file)
     */
    public Song getSongForTrack(int tracknum, @Nullable Double tempoRatio){

        try {
            // A track index past the end throws NullPointerException or IndexOutOfBoundsException;
            // only the former is caught and then ignored. The last track is kept even without
            // notes, so the skip below never passes the end.
            boolean containsNotes = checkIfContainsNotes(tracknum);
            if (!containsNotes && tracknum + 1 < getTracksCount()) {
                //skip to the next track when this one has no notes
                return getSongForTrack(tracknum + 1, tempoRatio);
            }
        }catch (NullPointerException npe){}

        //for the default
        long defTempo = getTempo();
        int currentTempo = 0;
        boolean ONOFFTYPE = false;
        // Each int[] is {tick, 1 for on or 0 for off, note value, velocity}; ticks are cut down to
        // int.
        notes = new ArrayList<>();
        int program = getProgram(tracknum);
        //checking off command exists
        for(MidiEvent ev : mMidiFile.getTracks().get(tracknum).getEvents()){
            if(ev.getClass().equals(NoteOff.class)) {
                ONOFFTYPE = true;
                break;
            }
        }
        if(ONOFFTYPE) {
            for (MidiEvent ev : mMidiFile.getTracks().get(tracknum).getEvents()) {
                if (ev.getClass().equals(NoteOn.class)) {
                    NoteOn on = (NoteOn) ev;
                    int arr[] = {(int) on.getTick(), 1, on.getNoteValue(), on.getVelocity()};
                    notes.add(arr);
                }
                if (ev.getClass().equals(NoteOff.class)) {
                    NoteOff off = (NoteOff) ev;
                    int arr[] = {(int) off.getTick(), 0, off.getNoteValue(), off.getVelocity()};
                    notes.add(arr);
                }
            }
        }else{
                //converting on to on-off command
            ArrayList<Integer> onSwitches = new ArrayList<>();
            for (MidiEvent ev : mMidiFile.getTracks().get(tracknum).getEvents()) {
                if (ev.getClass().equals(NoteOn.class)) {
                    NoteOn on = (NoteOn) ev;
                    int arr[] = {(int) on.getTick(), 1, on.getNoteValue(), on.getVelocity()};
                    if(onSwitches.contains(arr[2])) {//this note is OFF
                        onSwitches.remove(onSwitches.indexOf(arr[2]));
                        arr[1] = 0;
                    }else
                        onSwitches.add(arr[2]);
                    notes.add(arr);
                }
            }
        }
        // The sort is stable, so events on the same tick keep their file order.
        sortNotes();
        if(tempoRatio!=null){
            for (MidiEvent ev : mMidiFile.getTracks().get(0).getEvents()) {
                if (ev.getClass().equals(TimeSignature.class)) {
                    TimeSignature ts = (TimeSignature)ev;
                    // The time signature is always forced to 4/4, whatever the file held.
                    ts.setTimeSignature(4,4,24,8);
                    Log.e("TS", ts.getNumerator() + "/" + ts.getDenominatorValue() + "(" + ts.getRealDenominator() + ") " +
                            ts.getMeter() + " " + ts.getDivision());
                }
                if (ev.getClass().equals(Tempo.class)) {
                    Tempo tempo = (Tempo) ev;
                    currentTempo = tempo.getMpqn();
                    // MPQN is microseconds per quarter note, so a ratio of 2.0 halves the speed,
                    // e.g. 500000 becomes 1000000.
                    tempo.setMpqn((int)(currentTempo*tempoRatio));
                    defTempo = tempo.getMpqn();
                    Log.e("TEMPO", ""+tempo.getMpqn());
                    break;
                }
            }
        }
        // The selected track must be muted before writing, so the background file plays every
        // track except the one being practised.
        muteTrack(tracknum);
        // Fixed name, so each call overwrites the previous background file.
        File f = new File(ctx.getFilesDir(), "remainingsong.mid");
        writeToFile(f);
        return new Song(program, defTempo, notes, f, mMidiFile.getResolution());

    }

    private boolean checkIfContainsNotes(int tracknum) throws NullPointerException{
        boolean containsNotes = false;
        for (MidiEvent ev : mMidiFile.getTracks().get(tracknum).getEvents()) {
            if (ev.getClass().equals(NoteOn.class)) {
                containsNotes = true;
                break;
            }
        }
        return containsNotes;
    }

    /**
     * @return the default tempo of the file
     */
    private long getTempo(){
        // Fallback when track 0 holds no Tempo event.
        long tempo = 480000; //default
        for (MidiEvent ev : mMidiFile.getTracks().get(0).getEvents()) {
            if (ev.getClass().equals(Tempo.class)) {
                Tempo tempotrack = (Tempo) ev;
                tempo = tempotrack.getMpqn();
                break;
            }
       }
        return tempo;
    }

    /**
     * @return program number for track
     */
    private int getProgram(int tracknum){
        int program = 0;

        /*
        clamp the track number to the last track; if that track has no program change
        event, fall back to the preceding tracks until one is found (0 if none)
         */
        for(;tracknum >= mMidiFile.getTrackCount(); tracknum--);
        for (MidiEvent ev : mMidiFile.getTracks().get(tracknum).getEvents()) {
            if (ev.getClass().equals(ProgramChange.class)) {
                return ((ProgramChange) ev).getProgramNumber();
            }
        }
        // Recurses towards track 0 and returns 0 when no earlier track has a ProgramChange.
        return (tracknum == 0 ? program : getProgram(tracknum-1));
    }

    private void sortNotes(){
        Collections.sort(notes, new Comparator<int[]>(){
            public int compare(int[] a, int[] b) {
                return Integer.valueOf(a[0]).compareTo(b[0]);
            }
        });
    }

    /**
     * changes the tempo of the file according to the ratio you want
     * @param ratio the factor the tempo (MPQN) is multiplied by
     */
    public File changeTempo(double ratio, PianoView pianoView){
        for (MidiEvent ev : mMidiFile.getTracks().get(0).getEvents()) {
            if (ev.getClass().equals(TimeSignature.class)) {
                TimeSignature ts = (TimeSignature)ev;
                ts.setTimeSignature(4,4,24,8);
                Log.e("TS", ts.getNumerator() + "/" + ts.getDenominatorValue() + "(" + ts.getRealDenominator() + ") " +
                        ts.getMeter() + " " + ts.getDivision());
            }
            if (ev.getClass().equals(Tempo.class)) {
                Tempo tempo = (Tempo) ev;
                // Only the first Tempo event is scaled; later tempo changes keep their original
                // values.
                tempo.setMpqn((int)(tempo.getMpqn()*ratio));
                Log.e("TEMPO", ""+tempo.getMpqn());
                break;
            }
        }
        // The view receives the scaled tempo, read back from the same first Tempo event.
        pianoView.setTempo(getTempo(), mMidiFile.getResolution());
        File f = new File(ctx.getFilesDir(), "remainingsongtampered.mid");
        writeToFile(f);
        return f;
    }
}
