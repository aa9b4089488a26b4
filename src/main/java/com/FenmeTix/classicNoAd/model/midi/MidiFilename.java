/*
 * Parses a MIDI file's name against Constants.MIDI_FILENAME_REGEX into level, id, price, track,
 * name and author. Instances sort by level, then by id. A name that doesn't match is logged and
 * leaves those fields at 0 or null. A number that fails to parse is printed, and only the fields
 * assigned before it keep their values.
 */
package com.FenmeTix.classicNoAd.model.midi;

import android.util.Log;

import com.FenmeTix.classicNoAd.preferences.constants.Constants;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MidiFilename implements Comparable {
    private String path;
    private String filename;
    private int level;
    private int id;
    private int price;
    private int track;
    private String name;
    private String author;

    /**
     * Leaves every field at null or 0.
     */
    public MidiFilename() {

    }

    public MidiFilename(String path) {
        this.path = path;
        Pattern pattern = Constants.MIDI_FILENAME_REGEX;
        File file = new File(path);
        filename = file.getName();
        Matcher matcher = pattern.matcher(filename);
        try {
            if(matcher.matches()) {
                // A captured level of 0 is stored as 100, so such files sort after every level
                // below 100.
                if (Integer.valueOf(matcher.group(1)) == 0){
                    level = 100;
                } else {
                    level = Integer.valueOf(matcher.group(1));
                }
                // Integer.valueOf throws NumberFormatException on a non-numeric group, and the
                // catch then stops the remaining assignments.
                id = Integer.valueOf(matcher.group(2));
                price = Integer.valueOf(matcher.group(3));
                track = Integer.valueOf(matcher.group(4));
                name = matcher.group(5);
                author = matcher.group(6);
            } else {
                Log.e("MATCHER", path);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public String getPath() {
        return path;
    }

    public String getFilename() {
        return filename;
    }

    public int getLevel() {
        return level;
    }

    public int getId() {
        return id;
    }

    public int getPrice() {
        return price;
    }

    public int getTrack() {
        return track;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    @Override
    public int compareTo(Object another) {
        // Ascending by level, and ties by id; an argument that isn't a MidiFilename throws
        // ClassCastException at the cast.
        return this.getLevel() > ((MidiFilename)another).getLevel() ? 1 :
               this.getLevel() < ((MidiFilename)another).getLevel() ? -1 :
               this.getId() > ((MidiFilename)another).getId() ? 1 :
               this.getId() < ((MidiFilename)another).getId() ? -1 : 0;
    }
}
