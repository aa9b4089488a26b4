/*
 * A silent note: it keeps only a duration, with key and volume both 0.
 */
package com.FenmeTix.classicNoAd.model.melody;

public class Pause extends Note {
    public Pause(int duration) {
        super(duration, 0, 0);
    }
}
