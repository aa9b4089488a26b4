/*
 * Runs a three-page welcome dialog and sends the player on through the MainActivity. counter
 * selects the page and setupView draws it. Page 0 slides in the first view. Page 1 fades in a
 * second text and the answer buttons while fading out the next button. Page 2 swaps to the third
 * view. Answers 1 and 2 leave at once for learnWelcome or playWelcome, while answer 3 and the next
 * button advance. A tap anywhere on page 2 calls playHardWelcome. A pause dismisses the dialog
 * unless it is already being removed, and every exit runs through dismiss, which marks the welcome
 * as shown.
 */
package com.FenmeTix.classicNoAd.dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.classicNoAd.MainActivity;
import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.preferences.Session;
import com.FenmeTix.classicNoAd.preferences.achievements.AchievementSession;
import com.FenmeTix.classicNoAd.views.AnimationRelativeLayoutLeft;
import com.FenmeTix.classicNoAd.views.AnimationRelativeLayoutRight;
import com.FenmeTix.classicNoAd.views.LightTextView;

public class WelcomeDialogFragment extends DialogFragment {

    @BindView(R.id.welcome_dialog_text1_tv)
    LightTextView text1to2Tv;
    @BindView(R.id.welcome_dialog_text3_tv)
    LightTextView text3Tv;
    @BindView(R.id.welcome_dialog_answers_ll)
    LinearLayout answersLl;
    @BindView(R.id.welcome_dialog_view3_rl)
    AnimationRelativeLayoutRight page3Rl;
    @BindView(R.id.welcome_dialog_view1_ll)
    AnimationRelativeLayoutLeft page1to2Rl;
    @BindView(R.id.welcome_dialog_next_ib)
    ImageButton nextBtn;
    // Index of the currently shown welcome page.
    private int counter = 0;
    Context ctx;

    /**
     * ctx is set directly, not through arguments; STYLE_NO_FRAME lets the layout draw the whole
     * window.
     */
    public static WelcomeDialogFragment newInstance(Context ctx) {
        WelcomeDialogFragment f = new WelcomeDialogFragment();
        f.ctx = ctx;
        f.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        return f;
    }

    @OnClick(R.id.welcome_dialog_rl)
    public void clickAnywhere(){
        // Taps on the background do nothing until the third page is showing.
        if(counter == 2){
            // Dismisses first, so the welcome is marked shown before the activity moves on.
            dismiss();
            ((MainActivity)getActivity()).playHardWelcome();
        }
    }

    @OnClick(R.id.welcome_dialog_answer1_btn)
    public void onAnswer1() {
        dismiss();
        ((MainActivity) getActivity()).learnWelcome();

    }

    @OnClick(R.id.welcome_dialog_answer2_btn)
    public void onAnswer2() {
        dismiss();
        ((MainActivity) getActivity()).playWelcome();
    }

    @OnClick(R.id.welcome_dialog_answer3_btn)
    public void onAnswer3() {
        // The third answer just advances to the next page.
        onNext();
    }


    @OnClick(R.id.welcome_dialog_next_ib)
    public void onNext() {
        // Once counter passes 2 it matches no case in setupView, so further taps change nothing on
        // screen.
        counter++;
        setupView();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_welcome_pianotiles, container, false);
        ButterKnife.bind(this, view);
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().setCanceledOnTouchOutside(true);
        ((MainActivity) this.getActivity()).setActiveDialog(this);
        // Draws page 0 as soon as the views are bound.
        setupView();
        return view;
    }

    @Override
    public void onStart() {
        // The whole window setup is guarded, so a failure here is only logged.
        try {
            super.onStart();
            final Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isRemoving()) this.dismiss();
    }

    @Override
    public void dismiss() {
        // Session and achievement state are written before super.dismiss, while getActivity is
        // still used for the casts that follow.
        Session.getInstance(ctx).setWelcomeDialogShow();
        if (this.getActivity() != null)
            ((MainActivity) this.getActivity()).setActiveDialog(null);
        AchievementSession.getInstance(ctx).setAchievement(false, 45);
        ((MainActivity) this.getActivity()).prepareGoogle();
        super.dismiss();
    }

    private void setupView() {
        switch (counter) {
            case 0:
                page1to2Rl.show(true);
                break;
            case 1:
                // Alpha is set to 0 before the view becomes visible, so the answers fade in over
                // 1000 ms instead of appearing at once.
                answersLl.setAlpha(0f);
                answersLl.setVisibility(View.VISIBLE);
                text1to2Tv.setAlpha(0f);

                text1to2Tv.setText(ctx.getString(R.string.welcome2));
                text1to2Tv.animate().alpha(1f).setDuration(1000);
                answersLl.animate().alpha(1f).setDuration(1000);

                // The next button fades out over 1000 ms and becomes INVISIBLE at the end, keeping
                // its layout space so nothing shifts.
                nextBtn.animate().setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        nextBtn.setVisibility(View.INVISIBLE);
                    }
                }).alpha(0f).setDuration(1000);
                break;
            case 2:
                // Page 2 hides the view shared by the first two pages and shows the third.
                page1to2Rl.hide(true);
                page3Rl.show(true);
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        // Without a dialog, showing as a dialog is turned off before super.onActivityCreated runs,
        // so DialogFragment does not try to attach the view to a null dialog.
        if (getDialog() == null) {
            setShowsDialog(false);
        }
        super.onActivityCreated(bundle);
    }

}
