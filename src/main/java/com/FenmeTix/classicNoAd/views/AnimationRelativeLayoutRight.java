package com.FenmeTix.classicNoAd.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.FenmeTix.globals.Global;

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

    /**
     * Mirrors the left page, so offScreen is one screen width to the right.
     */
    @Override
    protected int side() {
        return 1;
    }

    /**
     * Shows the store page: once it has slid in, the listing scrolls to its end while the pointer
     * moves down it, then the questions fade in and the buttons, blocked meanwhile, are released.
     */
    public void show(final ScrollView market, final ImageView pointer, final ImageView questions) {
        show(true);
        // Reset first, so every show replays the pointer and the fade from the start.
        questions.setAlpha(0f);
        pointer.setTranslationY(0f);
        // Waits one DURATION for the slide-in. The buttons are released after 500 + 500 + 500 =
        // 1500 ms, once the pointer and the questions have run too.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                market.smoothScrollTo(0, market.getChildAt(0).getHeight());
                // The pointer ends with its bottom edge at the bottom of the scroll view.
                pointer.animate().translationY(market.getHeight() - pointer.getHeight()).setDuration(DURATION).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        questions.animate().alpha(1f).setDuration(DURATION).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                Global.BUTTON_BLOCKED = false;
                            }
                        });
                    }
                });
            }
        }, DURATION);
    }
}
