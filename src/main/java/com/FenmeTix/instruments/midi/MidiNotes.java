package com.FenmeTix.instruments.midi;

import android.content.Context;

/**
 * Turns MIDI note numbers into key positions of the 88-key keyboard and back. White keys are
 * numbered 0 to 51 from A0 (note 21); black keys 52 to 87 from A#0, in the order
 * KeysFactory.BlackKeys gives them.
 */
public class MidiNotes {

    public static final int LOWEST_NOTE = 21;
    public static final int HIGHEST_NOTE = 108;
    public static final int WHITE_KEYS = 52;
    public static final int BLACK_KEYS = 36;

    // Steps of an octave counted from A: the white notes A B C D E F G, the black A# C# D# F# G#.
    private static final int[] WHITE_STEPS = {0, 2, 3, 5, 7, 8, 10};
    private static final int[] BLACK_STEPS = {1, 4, 6, 9, 11};

    // Added before dividing, so that notes and positions below A0 keep their octave and step.
    private static final int OCTAVES_BELOW = 10;

    public static boolean isNoteBlack(int note, Context ctx) {
        // Black for steps 1, 4, 6, 9 and 11 from A. For example, 61 gives step 4, which is C#.
        return indexOf(BLACK_STEPS, (note - LOWEST_NOTE + 12 * OCTAVES_BELOW) % 12) >= 0;
    }

    /**
     * For example, 60 (C4) gives 23 and 61 (C#4) gives 68.
     */
    public static int getPositionForNote(int note, Context ctx) {
        int steps = note - LOWEST_NOTE + 12 * OCTAVES_BELOW;
        // steps must stay non-negative for / and % to split octave and step, which holds for notes
        // down to ten octaves below A0.
        int octave = steps / 12 - OCTAVES_BELOW;
        int black = indexOf(BLACK_STEPS, steps % 12);
        if (black >= 0)
            return WHITE_KEYS + octave * BLACK_STEPS.length + black;
        return octave * WHITE_STEPS.length + indexOf(WHITE_STEPS, steps % 12);
    }

    /**
     * Inverse of getPositionForNote: 68 gives 61 and 23 gives 60. Positions 0 to 87 give notes 21
     * to 108.
     */
    public static int getNoteForPosition(int position, Context ctx) {
        if (position >= WHITE_KEYS) {
            int black = position - WHITE_KEYS;
            return LOWEST_NOTE + black / BLACK_STEPS.length * 12 + BLACK_STEPS[black % BLACK_STEPS.length];
        }
        int white = position + WHITE_STEPS.length * OCTAVES_BELOW;
        return LOWEST_NOTE + (white / WHITE_STEPS.length - OCTAVES_BELOW) * 12 + WHITE_STEPS[white % WHITE_STEPS.length];
    }

    /**
     * Returns -1 when the step is not in the table.
     */
    private static int indexOf(int[] steps, int step) {
        for (int i = 0; i < steps.length; i++)
            if (steps[i] == step)
                return i;
        return -1;
    }
}
