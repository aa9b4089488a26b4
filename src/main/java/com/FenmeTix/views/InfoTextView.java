package com.FenmeTix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The TextView of info texts in the piano's dialogs.
 */
public class InfoTextView extends TextView {

    /**
     * Required by layout inflater
     */
    public InfoTextView(Context context, AttributeSet attrs) {
        // Only the attribute constructor exists, so the view comes from layouts, not from code.
        super(context, attrs);
    }
}
