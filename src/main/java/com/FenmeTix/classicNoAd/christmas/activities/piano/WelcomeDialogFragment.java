/*
 * Shows a three-page welcome dialog full screen without a frame, where counter picks the page and
 * setupView shows only that page. The next button and the third answer move forward one page. The
 * first two answers hand the fragment to PianoActivity's learnWelcome or playWelcome, and a tap
 * anywhere calls playHardWelcome only on the last page. While shown it is PianoActivity's active
 * dialog, and dismissing it clears that and calls prepareGoogle.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.classicNoAd.christmas.R;

public class WelcomeDialogFragment extends DialogFragment {

   @BindView(R.id.welcome_dialog_view1_ll)   LinearLayout firstViewLl;
   @BindView(R.id.welcome_dialog_view2_ll)   LinearLayout secondViewLl;
   @BindView(R.id.welcome_dialog_view3_rl)   RelativeLayout thirdViewRl;

   Context ctx;
   private int counter = 0;

   /**
    * Acts only when counter is exactly 2. Taps on the first two pages, or after counter has moved
    * past 2, do nothing.
    */
   @OnClick(R.id.welcome_dialog_rl) public void clickAnywhere(){

      if(counter==2)
         ((PianoActivity) getActivity()).playHardWelcome(this);

   }

   @OnClick(R.id.welcome_dialog_answer1) public void onAnswer1(){
      ((PianoActivity) getActivity()).learnWelcome(this);
   }

   @OnClick(R.id.welcome_dialog_answer2) public void onAnswer2(){
      ((PianoActivity) getActivity()).playWelcome(this);
   }

   @OnClick(R.id.welcome_dialog_answer3) public void onAnswer3(){
      onNext();
   }

   /**
    * counter grows without limit, and values above 2 match no case, so the last page stays shown.
    * Example: next on the third page gives 3 and visibility is unchanged.
    */
   @OnClick(R.id.welcome_dialog_next_view1_ib) public void onNext(){
      counter++;
      setupView();
   }

   /**
    * ctx is stored directly on the instance, and theme 0 leaves the no-frame style's default
    * theme.
    */
   public static WelcomeDialogFragment newInstance(Context ctx) {
      WelcomeDialogFragment dialog = new WelcomeDialogFragment();
      dialog.ctx = ctx;
      dialog.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
      return dialog;
   }

   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

      View view = inflater.inflate(R.layout.dialog_fragment_welcome,container, false);
      ButterKnife.bind(this,view);

      getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
      getDialog().setCanceledOnTouchOutside(true);
      ((PianoActivity) getActivity()).setActiveDialog(this);

      setupView();
      return view;
   }

   @Override
   public void onStart() {

      super.onStart();

      Dialog dialog = getDialog();

      if (dialog != null) {

         dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
         dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

      }
   }

   /**
    * Leaving the screen closes the welcome, which also runs prepareGoogle through dismiss.
    */
   @Override
   public void onPause() {
      super.onPause();
      dismiss();
   }

   /**
    * getActivity() must still be a PianoActivity here. The active-dialog reference is cleared and
    * prepareGoogle called before the base dismissal.
    */
   @Override
   public void dismiss() {
      ((PianoActivity) getActivity()).setActiveDialog(null);
      ((PianoActivity) getActivity()).prepareGoogle();
      super.dismiss();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }

   /**
    * Each case sets all three containers, so exactly one page is visible at a time.
    */
   private void setupView(){

      switch(counter){

         case 0:
            firstViewLl.setVisibility(View.VISIBLE);
            secondViewLl.setVisibility(View.GONE);
            thirdViewRl.setVisibility(View.GONE);
            break;
         case 1:
            firstViewLl.setVisibility(View.GONE);
            secondViewLl.setVisibility(View.VISIBLE);
            thirdViewRl.setVisibility(View.GONE);
            break;
         case 2:
            firstViewLl.setVisibility(View.GONE);
            secondViewLl.setVisibility(View.GONE);
            thirdViewRl.setVisibility(View.VISIBLE);
            break;

      }

   }

   /**
    * Without a dialog, showsDialog is turned off before the base call so the view is not attached
    * to a missing dialog.
    */
   @Override
   public void onActivityCreated(Bundle savedInstanceState) {

      if (getDialog() == null)
         setShowsDialog(false);

      super.onActivityCreated(savedInstanceState);

   }

}
