package com.FenmeTix.classicNoAd.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.FenmeTix.classicNoAd.preferences.constants.Constants;

/**
 * Text in the game's font, the same one TextButton uses.
 */
public class LightTextView extends TextView {

    /**
     * Required by layout inflater
     */
    public LightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cached Typeface is shared, so any number of these views cost one font load.
        setTypeface(TypeFace.get(context, Constants.FONT));
    }
}
