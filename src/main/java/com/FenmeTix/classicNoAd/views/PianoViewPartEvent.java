/*
 * Callback contract for a PianoView event tied to a part index; implementations may throw any
 * checked exception to the caller.
 */
package com.FenmeTix.classicNoAd.views;

public interface PianoViewPartEvent {
    void onPartEvent(PianoView pianoView, int partPosition) throws Exception;
}
