/*
 * Shows a frameless dialog with four buttons, each passing a fixed double to a DifficultyListener
 * and then closing the dialog. The values run from 2.0 for the first button through about 1.333
 * and 1.0 down to about 0.667 for the last. Use newInstance to create the fragment, because it
 * sets the listener the handlers call. While shown, the dialog registers with the host
 * PianoActivity and clears that registration on dismiss.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.classicNoAd.christmas.activities.piano.PianoActivity;

public class PickDifficultyDialogFragment extends DialogFragment {
    Context ctx;
    DifficultyListener callback;

    /**
     * 1 + 1d evaluates to 2.0, the largest value offered.
     */
    @OnClick(R.id.pick_difficulty_dialog_very_easy_btn)
    public void onVeryLowClick() {

        callback.onDifficultyPicked(1 + 1d);
        this.dismiss();
    }

    /**
     * Division binds first: 1d / 3 is about 0.333, so this passes about 1.333.
     */
    @OnClick(R.id.pick_difficulty_dialog_easy_btn)
    public void onLowClick() {

        callback.onDifficultyPicked(1 + 1d / 3);
        this.dismiss();
    }

    /**
     * Passes exactly 1.0.
     */
    @OnClick(R.id.pick_difficulty_dialog_normal_btn)
    public void onNormalClick() {

        callback.onDifficultyPicked(1d);
        this.dismiss();
    }

    /**
     * 1d - 1d / 3 gives about 0.667, the smallest value offered.
     */
    @OnClick(R.id.pick_difficulty_dialog_pro_btn)
    public void onHighClick() {
        callback.onDifficultyPicked(1d - 1d / 3);
        this.dismiss();
    }

    /**
     * The listener lives only in a field, so every button handler depends on this factory having
     * been used.
     */
    public static PickDifficultyDialogFragment newInstance(Context ctx, DifficultyListener listener) {
        PickDifficultyDialogFragment f = new PickDifficultyDialogFragment();
        f.ctx = ctx;
        f.callback = listener;
        f.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        return f;
    }


    /**
     * The title feature is requested before the dialog content is set; casting getActivity()
     * requires a PianoActivity host.
     */
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.dialog_fragment_pick_difficulty, container, false);
        ButterKnife.bind(this, view);
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().setCanceledOnTouchOutside(true);

        ((PianoActivity) getActivity()).setActiveDialog(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Pausing closes the dialog, so a choice is reported only if a button was tapped while the
     * dialog was in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Clears the activity's active dialog before closing; each button handler reaches this after
     * notifying the listener.
     */
    @Override
    public void dismiss() {
        ((PianoActivity) getActivity()).setActiveDialog(null);
        super.dismiss();
    }

    public interface DifficultyListener {
        void onDifficultyPicked(double difficulty);
    }

}
