/*
 * Callback contract for a plain PianoView event that passes only the view that raised it.
 */
package com.FenmeTix.classicNoAd.views;

public interface PianoViewEvent {
    void onPianoViewEvent(PianoView pianoView);
}
