/*
 * Callbacks for MIDI playback: a start notice, each event with a millisecond value, then a stop
 * notice.
 */
package com.FenmeTix.classicNoAd.midilib.util;

import com.FenmeTix.classicNoAd.midilib.event.MidiEvent;

public interface MidiEventListener {
    void onStart(boolean fromBeginning);
    void onEvent(MidiEvent event, long ms);
    void onStop(boolean finished);
}
