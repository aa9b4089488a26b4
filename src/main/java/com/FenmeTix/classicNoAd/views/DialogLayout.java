package com.FenmeTix.classicNoAd.views;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root of the game's dialogs. It grows and fades in on show and shrinks and fades out on hide; a
 * dialog closes only when the hide animation ends, since its onDismiss calls hide instead of
 * dismissing.
 */
public class DialogLayout extends RelativeLayout {

    private static final int DURATION = 300;
    private static final float SMALL = 0.8f;

    /**
     * Required by layout inflater
     */
    public DialogLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The starting state is set first, so each show grows from 80% and zero alpha over 300 ms,
     * whatever a previous hide left behind.
     */
    public void show() {
        setAlpha(0f);
        setScaleX(SMALL);
        setScaleY(SMALL);
        animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(DURATION);
    }

    /**
     * Dismisses the dialog once the animation ends. A second call is harmless: a dismissed dialog
     * ignores dismiss.
     */
    public void hide(final DialogFragment dialog) {
        // Scales back to the same 0.8 that show starts from.
        animate().alpha(0f).scaleX(SMALL).scaleY(SMALL).setDuration(DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        });
    }

    /**
     * Like hide; the dialog's dismiss (ResultDialogFragment's) records the game and pops the game
     * off the back stack, which leaves the menu on screen.
     */
    public void hideAndBackToMenu(DialogFragment dialog, Context ctx) {
        hide(dialog);
    }
}
