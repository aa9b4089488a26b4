/*
 * Distinct integer ids in a block running from 1001 to 1009, one per fragment screen. Any new id
 * needs a value not already used here.
 */
package com.FenmeTix.globals;

/**
 * Keeps all fragments ids
 */
public interface FragmentsIds {
    static final int FRAG_PLAYBACK_PLAYER = 1001;
    static final int FRAG_PICK_INSTRUMENT = 1002;
    static final int FRAG_PICK_SONG = 1003;
    static final int FRAG_PICK_BACKGROUND_MUSIC = 1004;
    static final int FRAG_CREDITS = 1005;
    static final int FRAG_COMMERCIAL = 1006;
    static final int FRAG_RATE_US = 1007;
    static final int FRAG_ACHIEVEMENT = 1008;
    static final int FRAG_TUTORIAL_RATE_US = 1009;
}
