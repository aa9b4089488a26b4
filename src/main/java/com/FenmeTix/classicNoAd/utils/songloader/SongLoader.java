package com.FenmeTix.classicNoAd.utils.songloader;

import android.content.Context;
import android.support.annotation.Nullable;

import com.FenmeTix.classicNoAd.utils.midiprocessor.MidiEditor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * A class that handles loading data of songs of two types: our proprietary BPB and MIDI
 */
public class SongLoader {

    private static BufferedReader songReader;
    /**
     * Load the song file (whether .MIDI or .BPB, the logic is different and unconnected)
     * @param ctx
     * @param path relevant path to the file (can be assets or filesdir)
     * @param difficulty tempo ratio (ignored for BPB)
     * @return a Song object with all the relevant information to the song
     */
    public static Song loadSong(Context ctx, String path, @Nullable Double difficulty){
        // Any path containing ".mid" anywhere is loaded as MIDI; every other path is loaded as
        // BPB.
        if(path.contains(".mid"))
            return loadMID(ctx, path, difficulty);
        else{
            // Paths outside the app files dir are opened as assets.
            boolean fromAssets = !path.contains(ctx.getFilesDir().getPath());
            return loadBPB(ctx, path, fromAssets);
        }
    }

    /* this is not a MIDI format. It stores the structure of MIDIs in a faster,
    * custom-made way. The first two lines are the instrument tag (program number)
    * and default MPQN (tempo). After that, every note line is a space-delimited list:
    * the first field is the tick, the second "On" or "Off", the fourth the note value
    * and the fifth the velocity (the last two with a two-character prefix).
    * A line reading "null" ends the list. The resolution is fixed at 480 TPQ */
    private static Song loadBPB(Context ctx, String path, boolean fromAssets){
        int instrumentTag = 0;
        long tempo = 0;
        ArrayList<int[]> notes = new ArrayList<>();
        int resolution = BASIC_RESOLUTION;

        try{
            if(fromAssets)
                songReader = new BufferedReader(new InputStreamReader(ctx.getAssets().open(path)));
            else
                songReader = new BufferedReader(new InputStreamReader(new FileInputStream(new File(path))));
            instrumentTag = Integer.valueOf(songReader.readLine());
            tempo = Long.valueOf(songReader.readLine());
            String nt;
            String[] args;
            // readLine returns null at end of file without a "null" line, so the loop throws and
            // keeps the notes read so far.
            while(!(nt = songReader.readLine()).equals("null")){
                args = nt.split(" ");
                int arr[] =
                        {Integer.valueOf(args[0]),
                                args[1].equals("On") ? 1 : 0,
                                Integer.valueOf(args[3].substring(2)),
                                Integer.valueOf(args[4].substring(2))}; //dropping the two-character prefix
                notes.add(arr);
            }
        }catch (Exception e){
            e.printStackTrace();
        } finally{
            try{
                if(songReader!=null){
                    songReader.close();
                    // The static reader is cleared so a later load does not reuse a closed stream.
                    songReader = null;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // On any parse error the Song still comes back, with the tag or tempo left at 0 when their
        // lines were not read.
        return new Song(instrumentTag, tempo, notes, null, resolution);
    }

    private static final int BASIC_RESOLUTION = 480;

    /**
     * loads the MIDI file; the track number is the fourth "_"-separated field of the file name
     * @param ctx
     * @param path
     * @param difficulty tempo ratio
     * @return the Song for the selected track
     */
    private static Song loadMID(Context ctx, String path, Double difficulty){
        String index[];
        // Takes the name from the last separator to ".mid", cuts at the first "-", then splits on
        // "_"; the leading separator stays in the first field.
        index = path.substring(path.lastIndexOf(File.separator), path.indexOf(".mid")).split("-")[0].split("_");

        // Fewer than four fields or a non-numeric fourth field throws, and nothing here catches
        // it.
        int tracknum = Integer.valueOf(index[3]);

        MidiEditor mf = new MidiEditor(ctx, path);
        return mf.getSongForTrack(tracknum, difficulty);
    }


}
