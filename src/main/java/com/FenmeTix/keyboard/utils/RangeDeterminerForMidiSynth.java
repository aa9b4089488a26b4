/*
 * Chooses which part of the keyboard to show for a list of MIDI note lines.
 * getKeysPositionAndCount first gets the lowest and highest note from getNotesMinAndMax and turns
 * both into key positions through MidiNotes. It then pads that span to a start position and a key
 * count. The result is a two-element array indexed by POSITION_ID and COUNT_ID.
 */
package com.FenmeTix.keyboard.utils;

import android.content.Context;

import com.FenmeTix.instruments.midi.MidiNotes;

import java.util.ArrayList;

public class RangeDeterminerForMidiSynth {

    public static final int POSITION_ID = 0;
    public static final int COUNT_ID = 1;

    /**
     * A black note at either end widens the range by one note outward, max by +1 and min by -1.
     * The start values mean an empty list returns {100, 0}, and notes at 100 or above never lower
     * the minimum.
     */
    public static int[] getNotesMinAndMax(ArrayList<int[]> lines, Context mContext){
        int maxPosition = 0;
        int minPosition = 100;

        // the note number of each line is stored at index 2
        for(int[] line : lines)
        {
            if(line[2] > maxPosition) {
                if (MidiNotes.isNoteBlack(line[2], mContext))
                    maxPosition = line[2] + 1;
                else
                    maxPosition = line[2];
            }
            if(line[2] < minPosition) {
                if (MidiNotes.isNoteBlack(line[2], mContext))
                    minPosition = line[2] - 1;
                else
                    minPosition = line[2];
            }
        }

        return new int[]{minPosition, maxPosition};

    }

    public static int[] getKeysPositionAndCount(ArrayList<int[]> lines, Context mContext){
        int[] keys = new int[2];
        int[] notesPositions = getNotesMinAndMax(lines, mContext);
        int maxPosition = MidiNotes.getPositionForNote(notesPositions[1], mContext);
        int minPosition = MidiNotes.getPositionForNote(notesPositions[0], mContext);
        int distance = maxPosition - minPosition + 1;

        // Short spans are padded to 8 keys and centred where possible. For example, min 10 with
        // distance 4 gives (8-4)/2 = 2, so position 8 and keys 8 to 15.
        if(distance < 8)
        {
            keys[COUNT_ID] = 8;
            // Near the bottom the centring offset would go below zero, so only half of min is
            // taken off instead. For example, min 1 with distance 4 gives position 1; a min above
            // 44 is clamped to 44.
            if(minPosition >= (8 - distance) / 2 && minPosition <= 44)
                keys[POSITION_ID] = minPosition - (8 - distance) / 2;
            else if(minPosition < 8 - distance)
                keys[POSITION_ID] = minPosition - minPosition / 2;
            else if(minPosition > 44)
                keys[POSITION_ID] = 44;
        }
        else if(distance > 18)
        {
            // Spans wider than 18 are shown exactly, with no padding.
            keys[COUNT_ID] = distance;
            keys[POSITION_ID] = minPosition;
        }
        else
        {
            // Medium ranges get one spare key on each side, minus one where the range touches
            // position 0 or the top limit; there the spare key is the one below.
            keys[COUNT_ID] = distance + 2;
            if(minPosition == 0)
            {
                keys[COUNT_ID] --;
                keys[POSITION_ID] = minPosition;
            }
            else if(minPosition > 0 && minPosition <= 51 - distance)
            {
                keys[POSITION_ID] = minPosition - 1;
            }
            else if(minPosition > 51 - distance)
            {
                keys[COUNT_ID] --;
                keys[POSITION_ID] = minPosition - 1;
            }
        }

        return keys;
    }
}
