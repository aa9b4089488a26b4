/*
 * Pairs a track, given as a string and an integer, with a counter, and orders instances by that
 * counter from highest to lowest.
 */
package com.FenmeTix.service.model;

import android.support.annotation.NonNull;
import android.util.Pair;

public class TracksSort implements Comparable {
    private Pair<String, Integer> track;
    private int counter;

    public Pair<String, Integer> getTrack() { return track; }

    public int getCounter() { return counter; }

    public TracksSort(Pair<String, Integer> track, int counter) {
        this.track = track;
        this.counter = counter;
    }

    /**
     * Counters 7 and 3 give -1, so 7 sorts first; comparing with any other type throws
     * ClassCastException.
     */
    @Override
    public int compareTo(@NonNull Object another) {
        return counter > ((TracksSort) another).getCounter() ? -1 : (counter < ((TracksSort) another).getCounter() ? 1 : 0);
    }
}
