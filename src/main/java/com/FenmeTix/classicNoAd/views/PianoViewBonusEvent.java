/*
 * Callback contract for reacting when a PianoView reports a bonus, receiving both the view and
 * that bonus.
 */
package com.FenmeTix.classicNoAd.views;

import com.FenmeTix.classicNoAd.model.piano.Bonus;

public interface PianoViewBonusEvent {
    void onBonusEvent(PianoView view, Bonus bonus);
}
