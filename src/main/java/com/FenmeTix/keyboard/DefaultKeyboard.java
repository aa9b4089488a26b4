package com.FenmeTix.keyboard;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The free-play keyboard: a PlayModeKeyboard that is never given keys to be pressed, so it draws
 * plain keys and plays them by touch, with several fingers and sliding from key to key.
 */
public class DefaultKeyboard extends PlayModeKeyboard {

    /**
     * The two-argument constructor lets the layout inflater build it.
     */
    public DefaultKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
