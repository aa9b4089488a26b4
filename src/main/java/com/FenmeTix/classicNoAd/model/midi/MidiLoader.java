/*
 * Reads a MIDI file and turns one track into a Melody of notes, chords and pauses timed in
 * milliseconds. It can also rewrite a file with a scaled tempo or with one track's notes removed.
 * createMelody walks the track's events in order: it keeps open NoteTimespans for held keys and
 * gathers released spans into a chord. It emits one Note once no key is held, with Pause entries
 * for the silences between. Ticks become milliseconds through a multiplier taken from a Tempo
 * event and the file resolution.
 */
package com.FenmeTix.classicNoAd.model.midi;

import com.FenmeTix.classicNoAd.midilib.MidiFile;
import com.FenmeTix.classicNoAd.midilib.MidiTrack;
import com.FenmeTix.classicNoAd.midilib.event.MidiEvent;
import com.FenmeTix.classicNoAd.midilib.event.NoteOff;
import com.FenmeTix.classicNoAd.midilib.event.NoteOn;
import com.FenmeTix.classicNoAd.midilib.event.meta.Tempo;
import com.FenmeTix.classicNoAd.model.melody.Melody;
import com.FenmeTix.classicNoAd.model.melody.Note;
import com.FenmeTix.classicNoAd.model.melody.Pause;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class MidiLoader {
    private MidiFile midiFile;

    public MidiLoader(InputStream is) throws IOException {
        this.midiFile = new MidiFile(is);
    }

    /**
     * Divides each Tempo's microseconds per quarter note by rate, editing the Tempo in place, and
     * writes the result over the same file. Rate 2 turns 500000 into 250000, so playback runs
     * twice as fast. Every other event is reinserted unchanged.
     */
    public static File changeSpeedRate(File midiFile, float rate) throws IOException {
        MidiFile m = new MidiFile(midiFile);
        ArrayList<MidiTrack> tracks = m.getTracks();
        ArrayList<MidiTrack> tr = new ArrayList<>();
        for(MidiTrack track : tracks) {
            Set<MidiEvent> events = track.getEvents();
            MidiTrack new_track = new MidiTrack();
            for(MidiEvent event : events) {
                if (event instanceof Tempo) {
                    Tempo tempo = (Tempo) event;
                    tempo.setMpqn((int) ((float) tempo.getMpqn() / rate));
                    new_track.insertEvent(tempo);
                } else {
                    new_track.insertEvent(event);
                }
            }
            tr.add(new_track);
        }
        MidiFile new_file = new MidiFile(m.getResolution(), tr);
        new_file.writeToFile(midiFile);
        return midiFile;
    }

    public MidiFile getMidiFile() {
        return midiFile;
    }

    /**
     * Removes every span for the key; i-- keeps the index on the element that shifted into the
     * removed slot.
     */
    private void removeTimespan(List<NoteTimespan> list, int note) {
        for(int i = 0; i < list.size(); i++) {
            NoteTimespan timespan = list.get(i);
            if(timespan.getNote() == note) {
                list.remove(i);
                i--;
            }
        }
    }

    /**
     * Picks the earliest-started span for the key, then drops all spans for that key. A key
     * pressed twice before release is therefore closed once. Returns null when no span matches.
     */
    private NoteTimespan findTimespan(List<NoteTimespan> list, int note) {
        NoteTimespan ts = null;
        for(NoteTimespan timespan : list) {
            if (timespan.getNote() == note) {
                if(ts == null) {
                    ts = timespan;
                } else {
                    if(ts.getStart() > timespan.getStart()) {
                        ts = timespan;
                    }
                }
            }
        }
        removeTimespan(list, note);
        return ts;
    }

    /**
     * Smallest start in the list, or -1 for an empty list.
     */
    private long getFirstStart(List<NoteTimespan> list) {
        Long index = null;
        for(NoteTimespan timespan : list) {
            if(index == null) {
                index = timespan.getStart();
            } else {
                if (timespan.getStart() < index) {
                    index = timespan.getStart();
                }
            }
        }
        if(index == null) {
            index = (long) -1;
        }
        return index;
    }

    /**
     * Starts from the first span's end and takes a later span's end whenever that span starts
     * before the current value; returns -1 for an empty list.
     */
    private long getLastEnd(List<NoteTimespan> list) {
        Long index = null;
        for(NoteTimespan timespan : list) {
            if(index == null) {
                index = timespan.getEnd();
            } else {
                if (timespan.getStart() < index) {
                    index = timespan.getEnd();
                }
            }
        }
        if(index == null) {
            index = (long) -1;
        }
        return index;
    }

    private long getAccordDelta(List<NoteTimespan> list) {
        // Chord length in ticks: a first start of 100 and a last end of 580 give 480.
        return getLastEnd(list) - getFirstStart(list);
    }

    /**
     * A chord counts as closed only when every span has ended, a key released on the tick it
     * was pressed included.
     */
    private boolean isAccordClosed(List<NoteTimespan> list) {
        for(NoteTimespan timespan : list) {
            if(timespan.getEnd() < timespan.getStart()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The first span gives the main key and volume, and the keys of the remaining spans become the
     * chord array. Duration is the chord delta times rate, truncated: 480 ticks at 0.5 ms per tick
     * gives 240. An empty list yields null.
     */
    private Note createAccord(List<NoteTimespan> list, float rate) {
        Note note;
        if(list.size() > 0) {
            NoteTimespan ts = list.get(0);
            note = new Note((int) ((float) getAccordDelta(list) * rate), ts.getNote(), ts.getVolume());
            if(list.size() > 1) {
                int[] accord = new int[list.size() - 1];
                for(int i = 1; i < list.size(); i++) {
                    accord[i - 1] = list.get(i).getNote();
                }
                note.setAccord(accord);
            }
            return note;
        } else {
            note = null;
        }
        return note;
    }

    private boolean trackHasNotes(MidiTrack track) {
        Set<MidiEvent> events = track.getEvents();
        for (MidiEvent event : events) {
            if (event instanceof NoteOn || event instanceof NoteOff) {
                return true;
            }
        }
        return false;
    }

    /**
     * A track with no NoteOn or NoteOff events is used as the source of the starting tempo;
     * returns null when every track has notes.
     */
    private MidiTrack findFirstTrackWithoutNotes() {
        List<MidiTrack> tracks = midiFile.getTracks();
        for (MidiTrack track : tracks) {
            if(!trackHasNotes(track)) {
                return track;
            }
        }
        return null;
    }

    /**
     * The first Tempo in the track's event order, or null if there is none.
     */
    private Tempo findFirstTempo(MidiTrack track) {
        Set<MidiEvent> events = track.getEvents();
        for (MidiEvent event : events) {
            if (event instanceof Tempo) {
                return (Tempo) event;
            }
        }
        return null;
    }

    private float calculateTempoMultiplier(Tempo tempo) {
        // mpqn / resolution is microseconds per tick, and dividing by 1000 gives milliseconds per
        // tick. 500000 mpqn at 480 ticks per quarter gives about 1.0417 ms per tick.
        return ((float) tempo.getMpqn() / midiFile.getResolution()) / 1000f;
    }

    public Melody createMelody(int trackPos) {
        Melody melody = new Melody();
        List<Note> notes = melody.getNotes();
        MidiTrack track = midiFile.getTracks().get(trackPos);
        Set<MidiEvent> events = track.getEvents();
        List<NoteTimespan> timespans = new ArrayList<>();
        List<NoteTimespan> accord = new ArrayList<>();
        // A pause opened at tick 0 turns any silence before the first note into a leading Pause.
        PauseTimespan pause = new PauseTimespan(0);
        // Stays 1, leaving raw ticks as durations, when no note-free track with a Tempo exists.
        float multiplier = 1f;
        MidiTrack speedTrack = findFirstTrackWithoutNotes();
        if(speedTrack != null) {
            Tempo tempo = findFirstTempo(speedTrack);
            if(tempo != null) {
                multiplier = calculateTempoMultiplier(tempo);
            }
        }
        for (MidiEvent event : events) {
            // A Tempo inside the track changes the multiplier only for notes and pauses emitted
            // after it.
            if(event instanceof Tempo) {
                Tempo tempo = (Tempo) event;
                multiplier = calculateTempoMultiplier(tempo);
            } else if (event instanceof NoteOn && ((NoteOn) event).getVelocity() > 0){
                NoteOn noteOn = (NoteOn) event;
                // pause is null while any key is held, so only the first NoteOn after full silence
                // closes it.
                if(pause != null) {
                    pause.setEnd(noteOn.getTick());
                    // A NoteOn on the same tick as the last release gives a delta of 0 and adds no
                    // Pause.
                    if (pause.getDelta() > 0) {
                        notes.add(new Pause((int) ((float) pause.getDelta() * multiplier)));
                    }
                    pause = null;
                }
                timespans.add(new NoteTimespan(noteOn.getTick(), noteOn.getNoteValue(), noteOn.getVelocity()));
            } else {
                NoteTimespan currentSpan;
                // a NoteOn without velocity releases the note like a NoteOff
                if(event instanceof  NoteOn && ((NoteOn) event).getVelocity() <= 0) {
                    NoteOn noteOn = (NoteOn) event;
                    currentSpan = findTimespan(timespans, noteOn.getNoteValue());
                    if(currentSpan != null) {
                        currentSpan.setEnd(noteOn.getTick());
                        accord.add(currentSpan);
                        // A chord is emitted only once no key is still held. Spans released
                        // earlier wait in accord, so overlapping notes merge into one Note.
                        if (timespans.size() == 0 && isAccordClosed(accord)) {
                            notes.add(createAccord(accord, multiplier));
                            accord.clear();
                        }
                    }
                    // Unlike the NoteOff branch, this starts a new pause even when no open span
                    // matched; either way only once no key is held, as a chord covers its gaps.
                    if (timespans.size() == 0) {
                        pause = new PauseTimespan(noteOn.getTick());
                    }
                } else {
                    if(event instanceof NoteOff) {
                        NoteOff noteOff = (NoteOff)event;
                        currentSpan = findTimespan(timespans, noteOff.getNoteValue());
                        if(currentSpan != null) {
                            currentSpan.setEnd(noteOff.getTick());
                            accord.add(currentSpan);
                            if (timespans.size() == 0 && isAccordClosed(accord)) {
                                notes.add(createAccord(accord, multiplier));
                                accord.clear();
                            }
                            if (timespans.size() == 0) {
                                // Opens the next pause at the release tick of the last held key.
                                pause = new PauseTimespan(noteOff.getTick());
                            }
                        }
                    }
                }
            }
        }
        // Keys still held at the end of the track, and the silence after the last release, add
        // nothing to the melody.
        return melody;
     }

    private boolean checkIfContainsNotes(int trackPos) throws NullPointerException {
        MidiTrack track = midiFile.getTracks().get(trackPos);
        Set<MidiEvent> events = track.getEvents();
        for(MidiEvent event : events) {
            // Exact class equality, so a subclass of NoteOn does not count; get throws for a track
            // index out of range.
            if(event.getClass().equals(NoteOn.class)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes a copy of the file to the given path. The track at index key keeps only its non-note
     * events, such as tempo, and every other track is added as-is.
     */
    public File createBackground(File file, int key) throws IOException {
        List<MidiTrack> tracks = this.midiFile.getTracks();
        ArrayList<MidiTrack> tracksNew = new ArrayList<>();
        for(int i = 0; i < tracks.size(); i++) {
            MidiTrack oldTrack = tracks.get(i);
            if(i != key) {
                tracksNew.add(oldTrack);
            } else {
                MidiTrack newTrack = new MidiTrack();
                Set<MidiEvent> events = oldTrack.getEvents();
                for(MidiEvent event : events) {
                    // Drops NoteOn and NoteOff together, so no release is left without its press.
                    if(!(event instanceof NoteOn) && !(event instanceof NoteOff)) {
                        newTrack.insertEvent(event);
                    }
                }
                tracksNew.add(newTrack);
            }
        }
        MidiFile m = new MidiFile(midiFile.getResolution(), tracksNew);
        m.writeToFile(file);
        return file;
    }
}
