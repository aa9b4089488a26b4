/*
 * Parses a Standard MIDI File from a file or stream into a resolution and MidiTrack objects, each
 * built by MidiTrack.read from one MTrk chunk's bytes. It writes the same structure back as a
 * header chunk followed by MTrk chunks from MidiTrack.toBytes. getTracks returns the list itself,
 * so edits through it or removeTrack are what writeToFile saves.
 */
package com.FenmeTix.classicNoAd.midilib;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * A Standard MIDI File: its resolution (ticks per quarter note) and its tracks. Reading takes
 * exactly the chunk lengths, so the stream may go on past the file.
 */
public class MidiFile {

    private int mResolution;
    private ArrayList<MidiTrack> mTracks;

    public MidiFile(int resolution, ArrayList<MidiTrack> tracks) {
        mResolution = resolution;
        mTracks = tracks;
    }

    public MidiFile(File file) throws IOException {
        // Only this constructor closes the stream; the InputStream constructor leaves closing to
        // the caller.
        InputStream in = new FileInputStream(file);
        try {
            read(in);
        } finally {
            in.close();
        }
    }

    public MidiFile(InputStream in) throws IOException {
        read(in);
    }

    private void read(InputStream stream) throws IOException {
        DataInputStream in = new DataInputStream(new BufferedInputStream(stream));
        if (!"MThd".equals(readChunkId(in))) {
            throw new IOException("Not a MIDI file");
        }
        // Usually 6; extra header bytes are skipped below, and a length under 6 throws
        // NegativeArraySizeException.
        int headerLength = in.readInt();
        in.readUnsignedShort(); // format
        int trackCount = in.readUnsignedShort();
        mResolution = in.readUnsignedShort();
        in.readFully(new byte[headerLength - 6]);
        mTracks = new ArrayList<>();
        // Loops until trackCount MTrk chunks are read; other chunks don't count, and a stream that
        // ends early throws EOFException from readFully.
        while (mTracks.size() < trackCount) {
            String id = readChunkId(in);
            byte[] chunk = new byte[in.readInt()];
            in.readFully(chunk);
            // Chunks of unknown types are skipped
            if ("MTrk".equals(id)) {
                mTracks.add(MidiTrack.read(chunk));
            }
        }
    }

    private static String readChunkId(DataInputStream in) throws IOException {
        byte[] id = new byte[4];
        in.readFully(id);
        return new String(id, "US-ASCII");
    }

    public int getResolution() {
        return mResolution;
    }

    public int getTrackCount() {
        return mTracks.size();
    }

    public ArrayList<MidiTrack> getTracks() {
        return mTracks;
    }

    public void removeTrack(int index) {
        mTracks.remove(index);
    }

    /**
     * Writes format 1 (format 0 for a single track), overwriting the file.
     */
    public boolean writeToFile(File file) throws IOException {
        DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
        try {
            out.writeBytes("MThd");
            out.writeInt(6);
            // Example: one track writes format 0 and count 1; three tracks write format 1 and
            // count 3. An empty list also writes format 0.
            out.writeShort(mTracks.size() > 1 ? 1 : 0);
            out.writeShort(mTracks.size());
            out.writeShort(mResolution);
            for (MidiTrack track : mTracks) {
                byte[] chunk = track.toBytes();
                out.writeBytes("MTrk");
                out.writeInt(chunk.length);
                out.write(chunk);
            }
        } finally {
            out.close();
        }
        // Returns true on every path that gets here; failures come out as IOException.
        return true;
    }
}
