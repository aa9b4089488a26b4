package com.FenmeTix.rating;

import com.FenmeTix.globals.Global;

/**
 * Where the rating dialog was opened from, with the analytics action sent for it.
 */
public enum RateType {
    RATING_CLICK(Global.GOOGLE_RATING_CLICK),
    RATING_TUTORIAL(Global.GOOGLE_RATING_TUTORIAL);

    private final String label;

    /**
     * The label is sent as the analytics event action when the dialog is created.
     */
    RateType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
