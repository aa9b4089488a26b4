/*
 * Walks MIDI notes 21 to 108 and checks three things: white notes take positions 0, 1, 2 and so on
 * in order, each black note takes the id that KeysFactory.BlackKeys maps from the white key below
 * it, and every position converts back to its note.
 */
package com.FenmeTix.instruments.midi;

import static org.junit.Assert.assertEquals;

import com.FenmeTix.keyboard.utils.KeysFactory;

import org.junit.Test;

import java.util.HashMap;

public class MidiNotesTest {

    @Test
    public void whiteNotesCountFromA0AndBlackNotesTakeTheKeysFactoryIdAfterTheirWhiteKey() {
        HashMap<Integer, Integer> blackKeys = KeysFactory.BlackKeys(36, 52, null);
        int white = 0;
        for (int note = 21; note <= 108; note++) {
            int position = MidiNotes.getPositionForNote(note, null);
            if (MidiNotes.isNoteBlack(note, null))
                assertEquals(blackKeys.get(MidiNotes.getPositionForNote(note - 1, null)), Integer.valueOf(position));
            else
                assertEquals(white++, position);
            assertEquals(note, MidiNotes.getNoteForPosition(position, null));
        }
        assertEquals(52, white);
        // Below note 60 there are two white keys under C1 and then three octaves of seven, which
        // makes 23 white keys, so note 60 is position 23; note 61 then takes the id 68 mapped from
        // 23.
        assertEquals(23, MidiNotes.getPositionForNote(60, null));
        assertEquals(68, MidiNotes.getPositionForNote(61, null));
    }
}
