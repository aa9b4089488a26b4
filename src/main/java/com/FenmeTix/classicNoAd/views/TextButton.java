/*
 * A Button that switches its text to a bundled font as soon as the layout inflater creates it.
 */
package com.FenmeTix.classicNoAd.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class TextButton extends Button {

    /**
     * Required by layout inflater
     */
    public TextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The path is passed to TypeFace.get together with the context.
        Typeface tf = TypeFace.get(getContext(), "fonts/DimboRegular.ttf");

        setTypeface(tf);
    }


    /**
     * Only forwards to Button, adding no behaviour of its own.
     */
    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(tf);
    }
}
