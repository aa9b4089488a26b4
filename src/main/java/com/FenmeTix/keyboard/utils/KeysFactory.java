/*
 * Builds maps from a key's slot position to its id for drawing a keyboard. White keys take
 * positions and ids 0 to n-1. Black keys take ids that continue from the white-key count, so the
 * two id ranges stay apart when the same count is passed to both methods. Black-key positions
 * follow either a piano-like gap pattern or a run of adjacent slots, depending on mode.
 */
package com.FenmeTix.keyboard.utils;

import android.support.annotation.Nullable;

import java.util.HashMap;

public class KeysFactory {

    public static int MODE_7_8 = 100001;

    public static HashMap<Integer, Integer> WhiteKeys(int nrOfKeys)
    {
        HashMap<Integer, Integer> keys = new HashMap<Integer, Integer>();

        for (int i = 0; i < nrOfKeys; i++)
            keys.put(i, i);

        return keys;
    }

    public static HashMap<Integer, Integer> BlackKeys(int nrOfKeys, int nrOfWhiteKeys, @Nullable Integer mode)
    {
        HashMap<Integer, Integer> keys = new HashMap<Integer, Integer>();
        int id = nrOfWhiteKeys; //number of wk is an offset
        int counter = 0, position = 0;

        // The first black key always goes to position 0 if at least one is asked for; with
        // nrOfKeys of 0 or less the map is returned empty.
        if(counter < nrOfKeys) {
            keys.put(position, id);
            counter++;
            id++;
        }

        // A non-null mode other than MODE_7_8 places nothing after that first key.
        if(mode != null) {
            if(mode.equals(MODE_7_8)) { //special case
                // MODE_7_8 puts the keys side by side at positions 0, 1, 2, and so on; with
                // nrOfWhiteKeys 7 their ids are 7, 8, 9.
                while (counter < nrOfKeys) {
                    position++;
                    keys.put(position, id);
                    counter++;
                    id++;
                }
            }
        }
        else {
            while (counter < nrOfKeys) {
                // Counter 1 and 3 skip a position, the gaps in the two-then-three pattern of five
                // black keys per octave: positions run 0,2,3,5,6,7,9,10.
                switch (counter % 5) {
                    case 1:
                        position += 2;
                        break;
                    case 3:
                        position += 2;
                        break;
                    default:
                        position++;
                }
                // The map is keyed by position, so a caller looks up the slot and gets the id.
                keys.put(position, id);
                counter++;
                id++;
            }
        }
        return keys;
    }

}
