package com.FenmeTix.classicNoAd.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A page that slides in from the right and out to the right again, fading as it goes.
 */
public class AnimationRelativeLayoutRight extends AnimationRelativeLayoutLeft {

    /**
     * Required by layout inflater
     */
    public AnimationRelativeLayoutRight(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int side() {
        return 1;
    }
}
