package com.FenmeTix.classicNoAd.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.views.DialogLayout;
import com.FenmeTix.classicNoAd.views.PianoView;

/**
 * Shown over a paused game; its button resumes the game. When the game itself pauses, this closes
 * and GameFragment offers a new one on return.
 */
public class PauseDialogFragment extends GameDialogFragment {

    /**
     * Set only by newInstance; it is not kept in the fragment's arguments.
     */
    PianoView pianoView;

    public static PauseDialogFragment newInstance(PianoView pianoView) {
        PauseDialogFragment f = new PauseDialogFragment();
        f.pianoView = pianoView;
        f.setStyle(STYLE_NO_FRAME, 0);
        // Nothing else resumes the game, so back and outside touches must not close the dialog.
        f.setCancelable(false);
        return f;
    }

    @OnClick(R.id.dialog_fragment_pause_ib)
    public void onResumePause() {
        // With no layout, dismiss closes the dialog at once, so the game resumes with nothing over
        // it.
        dismiss();
        pianoView.resume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflate(inflater, container, R.layout.dialog_fragment_pause);
    }

    @Override
    DialogLayout getLayout() {
        // No layout: the dialog closes at once, without a hide animation.
        return null;
    }
}
