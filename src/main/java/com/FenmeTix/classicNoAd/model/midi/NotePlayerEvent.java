/*
 * Single callback that the player invokes with itself, after loading or when loading fails.
 */
package com.FenmeTix.classicNoAd.model.midi;

public interface NotePlayerEvent {
    void onNotePlayerEvent(NotePlayer sender);
}
