/*
 * Asks whether to leave the tutorial, with a checkbox: yes reports onTutorialClose with the box's
 * inverted state, and no just closes unless changeText is set, in which case it first asks the
 * listener to replay the tutorial. changeText also swaps in end-of-tutorial wording for the
 * question and both buttons. Back and outside touches cannot cancel it, so a button or a pause is
 * the only way out.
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
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.classicNoAd.christmas.activities.piano.PianoActivity;
import com.FenmeTix.classicNoAd.views.TextButton;
import com.FenmeTix.views.TitleTextView;

public class CloseTutorialDialogFragment extends DialogFragment {

    Context ctx;
    TutorialListener callback;
    /**
     * True switches the texts to the end-of-tutorial wording and makes no mean replay.
     */
    boolean changeText;

    public interface TutorialListener {
        void onTutorialClose(boolean showTutorial);
        void onTutorialAgain();
    }

    @BindView(R.id.close_tutorial_dialog_question_tv)
    TitleTextView questionTv;
    @BindView(R.id.close_tutorial_dialog_yes_btn)
    TextButton yesBtn;
    @BindView(R.id.close_tutorial_dialog_no_btn)
    TextButton noBtn;
    @BindView(R.id.close_tutorial_dialog_checkbox)
    CheckBox checkBox;

    @OnClick(R.id.close_tutorial_dialog_yes_btn)
    public void onYes() {
        // A ticked box gives showTutorial false.
        callback.onTutorialClose(!checkBox.isChecked());
        dismiss();
    }

    @OnClick(R.id.close_tutorial_dialog_no_btn)
    public void onNo() {
        if(changeText) {
            // Only in the end-of-tutorial form does no replay; otherwise it only closes.
            callback.onTutorialAgain();
        }
        dismiss();
    }

    public static CloseTutorialDialogFragment newInstance(Context ctx,TutorialListener callback,boolean changeText) {
        CloseTutorialDialogFragment f = new CloseTutorialDialogFragment();
        f.ctx = ctx;
        f.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        f.callback = callback;
        // Blocks back-press and outside-touch cancelling, so the listener always hears about a
        // button choice.
        f.setCancelable(false);
        f.changeText = changeText;
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_close_tutorial,container,false);
        ButterKnife.bind(this,v);
        ((PianoActivity) getActivity()).setActiveDialog(CloseTutorialDialogFragment.this);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);

        // Without changeText the layout's own texts stay.
        if(changeText) {
            questionTv.setText(ctx.getString(R.string.end_tutorial));
            yesBtn.setText(ctx.getString(R.string.ok));
            noBtn.setText(ctx.getString(R.string.completed_dialog_again));
        }
        return v;
    }

    /**
     * Clears the activity's reference before closing, for both buttons and pause.
     */
    @Override
    public void dismiss() {
        ((PianoActivity) getActivity()).setActiveDialog(null);
        super.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground closes the dialog without telling the listener.
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public boolean isChangeText() {
        return changeText;
    }
}
