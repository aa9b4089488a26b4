package com.FenmeTix.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The TextView of titles and level texts in the piano's layouts.
 */
public class TitleTextView extends TextView {

    /**
     * Required by layout inflater
     */
    public TitleTextView(Context context, AttributeSet attrs) {
        // Only the attribute constructor exists, so the view comes from layouts, not from code.
        super(context, attrs);
    }
}
