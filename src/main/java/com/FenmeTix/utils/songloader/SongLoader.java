package com.FenmeTix.utils.songloader;

import android.content.Context;
import android.support.annotation.Nullable;

import com.FenmeTix.classicNoAd.utils.songloader.Song;
import com.FenmeTix.utils.midiprocessor.MidiEditor;

import java.io.File;

/**
 * Loads the melody track of a MIDI song (assets or files dir) for the learn, listen and play modes
 */
public class SongLoader {

    /**
     * @param path relevant path to the file (can be assets or filesdir)
     * @param difficulty tempo ratio, null keeps the tempo
     * @param trackId the melody track; -1 takes it from the name of a built-in song
     *                (ModesSongs/.../NNNN_PRICE_TRACK-Title.mid), other songs start at track 0
     * @return the Song for the selected track
     */
    public static Song loadSong(Context ctx, String path, @Nullable Double difficulty, int trackId) {
        if (trackId == -1) {
            trackId = 0;
            // the folder of the built-in songs, Global.MODES_SONGS_ROOT
            if (path.contains("ModesSongs/")) {
                // With no separator, lastIndexOf gives -1 and the whole path becomes the name.
                String name = path.substring(path.lastIndexOf(File.separator) + 1);
                // For 0003_120_2-Title.mid the part before the dash splits into 0003, 120 and 2,
                // which gives track 2. A name with fewer than three parts, or a non-number in
                // third place, throws.
                trackId = Integer.valueOf(name.split("-")[0].split("_")[2]);
            }
        }
        MidiEditor editor = new MidiEditor(ctx, path);
        return editor.getSongForTrack(trackId, difficulty);
    }
}
