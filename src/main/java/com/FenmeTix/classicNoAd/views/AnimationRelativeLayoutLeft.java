package com.FenmeTix.classicNoAd.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A page that slides in from the left and out to the left again, fading as it goes.
 */
public class AnimationRelativeLayoutLeft extends RelativeLayout {

    /**
     * Milliseconds, for each slide and fade.
     */
    static final int DURATION = 500;

    /**
     * Required by layout inflater
     */
    public AnimationRelativeLayoutLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * -1 for the left edge, 1 for the right.
     */
    protected int side() {
        return -1;
    }

    /**
     * A full screen width to the side, for example -1080 on a 1080-pixel-wide screen, so the page
     * starts or ends wholly out of sight.
     */
    private float offScreen() {
        return side() * getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Puts the page at rest, so its first show or hide starts from its place in the layout.
     */
    public void initAnimations() {
        animate().cancel();
        setTranslationX(0f);
        setAlpha(1f);
    }

    public void show(boolean animate) {
        // Cancelling first stops a running hide from setting GONE after this show, because a
        // cancelled animation skips its end action.
        animate().cancel();
        setVisibility(VISIBLE);
        if (animate) {
            setTranslationX(offScreen());
            setAlpha(0f);
            animate().translationX(0f).alpha(1f).setDuration(DURATION);
        } else {
            setTranslationX(0f);
            setAlpha(1f);
        }
    }

    public void hide(boolean animate) {
        animate().cancel();
        if (animate) {
            // GONE waits for the end action, so the slide-out stays visible.
            animate().translationX(offScreen()).alpha(0f).setDuration(DURATION).withEndAction(new Runnable() {
                @Override
                public void run() {
                    setVisibility(GONE);
                }
            });
        } else {
            setVisibility(GONE);
        }
    }
}
