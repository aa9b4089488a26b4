/*
 * Pairs one Note with an int attachment value, both fixed at construction and only readable
 * afterwards.
 */
package com.FenmeTix.classicNoAd.model.melody;

public class AttachedNote {
    private Note note;
    private int attachment;

    public AttachedNote(Note note, int attachment) {
        this.note = note;
        this.attachment = attachment;
    }

    public Note getNote() {
        return note;
    }

    public int getAttachment() {
        return attachment;
    }
}
