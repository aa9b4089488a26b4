/*
 * Runs a step-by-step rating tutorial in a full-screen, frameless dialog. Each step handler ends
 * in setupView. setupView increments counter, lets setupVisibility hide every page and reveal the
 * current one, then animates that page and fills its text. The answer on step 1 decides whether
 * step 2, the page with an email button, is shown or skipped. Step 6 sets Global.BUTTON_BLOCKED so
 * the root and next clicks stop advancing and the scroll view click takes over, and step 8 closes
 * this dialog and opens RateUsDialog. While shown, the fragment is registered as PianoActivity's
 * active dialog.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.globals.Global;
import com.FenmeTix.preferences.Session;
import com.FenmeTix.rating.RateType;
import com.FenmeTix.rating.RateUsDialog;
import com.FenmeTix.classicNoAd.views.AnimationRelativeLayoutLeft;
import com.FenmeTix.classicNoAd.views.AnimationRelativeLayoutRight;
import com.FenmeTix.views.TitleTextView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import java.util.Locale;

public class RateTutorialDialogFragment extends DialogFragment {

   /**
    * Animated page containers: setupVisibility toggles their visibility and setupView runs their
    * show and hide animations, which prepareDrawables readies first through initAnimations.
    * page8rl is only toggled, and page8insideRl is the one animated at step 7.
    */
   @BindView(R.id.rate_tutorial_dialog_view1_rl)   AnimationRelativeLayoutLeft page1rl;
   @BindView(R.id.rate_tutorial_dialog_view2to3_rl)   AnimationRelativeLayoutLeft page2to3rl;
   @BindView(R.id.rate_tutorial_dialog_view4_rl)   AnimationRelativeLayoutRight page4rl;
   @BindView(R.id.rate_tutorial_dialog_view5_rl)   AnimationRelativeLayoutLeft page5rl;
   @BindView(R.id.rate_tutorial_dialog_view7_rl)   AnimationRelativeLayoutRight page7rl;
   @BindView(R.id.rate_tutorial_diaog_view8_inside_rl)  AnimationRelativeLayoutRight page8insideRl;
   @BindView(R.id.rate_tutorial_dialog_view8_rl)  RelativeLayout page8rl;

   @BindView(R.id.rate_tutorial_text1_tv)   TitleTextView text1tv;
   @BindView(R.id.rate_tutorial_text2to3_tv)   TitleTextView text2tv;
   @BindView(R.id.rate_tutorial_text4_tv)   TitleTextView text4tv;
   @BindView(R.id.rate_tutorial_text5_tv)   TitleTextView text5tv;
   @BindView(R.id.rate_tutorial_text8_tv)   TitleTextView text8tv;

   @BindView(R.id.rate_tutorial_dialog_view2to3_ib)   ImageButton messageBtn;
   @BindView(R.id.rate_tutorial_dialog_view5_ib)   ImageButton tapOnRateBtn;
   @BindView(R.id.rate_tutorial_scrollview)   ScrollView marketSv;
   @BindView(R.id.rate_tutorial_dialog_view7_iv)   ImageView pointerIv;
   @BindView(R.id.rate_tutorial_dialog_view7_questions_iv)   ImageView questionsIv;

   private Context ctx;
   /**
    * Current step. onCreateView resets it to 0 and setupView increments it before rendering, so
    * the first page shown is step 1. Values above 8 match no case.
    */
   private int counter = 0;
   /**
    * True selects the plain "ultimate" strings over text built with inline image spans.
    */
   private boolean noImagesVersion = true;

   private Drawable piano;
   private Drawable heart;
   private Drawable message;
   private Drawable clock;

   /**
    * Root click: on step 1 it counts as "yes", otherwise it advances one step. It is ignored while
    * Global.BUTTON_BLOCKED is set.
    */
   @OnClick(R.id.rate_tutorial_dialog_rl) public void onClick(){
      if(!Global.BUTTON_BLOCKED) {
         if (counter == 1) {
            onGood();
         } else
            setupView();
      }
   }

   /**
    * Ignored while Global.BUTTON_BLOCKED is set. Step 6 sets that flag, and step 7 and
    * onCreateView clear it.
    */
   @OnClick(R.id.rate_tutorial_dialog_next_ib) public void onNext(){
      if(!Global.BUTTON_BLOCKED)
         setupView();
   }

   @OnClick(R.id.rate_tutorial_dialog_view1_no_ib) public void onBad(){ setupView(); }

   /**
    * The extra increment makes "yes" skip step 2. counter goes from 1 to 2 here, then to 3 in
    * setupView, so fillTV3 runs and the email button is hidden.
    */
   @OnClick(R.id.rate_tutorial_dialog_view1_yes_ib) public void onGood(){

      counter++;
      setupView();

   }

   /**
    * Not gated by Global.BUTTON_BLOCKED, so this scroll view click is what moves step 6 on to step
    * 7.
    */
   @OnClick(R.id.rate_tutorial_scrollview) public void onScroll(){

      setupView();

   }

   /**
    * If starting the chooser throws ActivityNotFoundException, a short toast is shown instead.
    */
   @OnClick(R.id.rate_tutorial_dialog_view2to3_ib) public void sendEmail(){

      Intent i = new Intent(Intent.ACTION_SEND);
      i.setType("message/rfc822");
      i.putExtra(Intent.EXTRA_EMAIL  , new String[]{"contact@mail.example"});
      i.putExtra(Intent.EXTRA_SUBJECT, ctx.getString(R.string.email_subject));
      try {
         startActivity(Intent.createChooser(i, ctx.getString(R.string.email_loading)));
      } catch (ActivityNotFoundException ex) {
         Toast.makeText(ctx, ctx.getString(R.string.no_email), Toast.LENGTH_SHORT).show();
      }

   }

   /**
    * ctx is set only here. Every string, drawable and email step depends on it, as does the step-8
    * cast to PianoActivity.
    */
   public static RateTutorialDialogFragment newInstance(Context ctx){

      RateTutorialDialogFragment dialog = new RateTutorialDialogFragment();
      dialog.ctx = ctx;
      dialog.setStyle(DialogFragment.STYLE_NO_FRAME,0);
      return dialog;

   }

   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

      // On an InflateException the dialog is dismissed and view stays null, which is what this
      // method returns.
      View view = null;
      try{

         view = inflater.inflate(R.layout.dialog_fragment_rate_tutorial,container,false);
         ButterKnife.bind(this,view);
      }catch(InflateException ex){
         dismiss();
      }

      // Reset on each view creation so a run always starts at step 1 and no block left by an
      // earlier step 6 stops clicks.
      counter = 0;
      Global.BUTTON_BLOCKED = false;

      // Window setup, activity registration and the analytics event share one try. A failure is
      // printed and the tutorial still starts, but the remaining lines of the block are skipped.
      try {
         getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
         getDialog().setCanceledOnTouchOutside(true);
         ((PianoActivity) getActivity()).setActiveDialog(this);

         GoogleAnalytics googleAnalytics = GoogleAnalytics.getInstance(this.getContext());
         Tracker tracker = googleAnalytics.newTracker(R.xml.app_tracker);
         HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder().setCategory("OpenRating").setAction("RatingTutorial");

         tracker.send(eventBuilder.build());
      }catch(Exception ex) { ex.printStackTrace(); }

      // Runs before setupView, whose fills use these drawables and whose page animations follow
      // initAnimations. A NullPointerException here switches to the plain-text version.
      try {
         prepareDrawables();
      }catch(NullPointerException ex) { noImagesVersion = true; }

      setupView();

      return view;

   }

   /**
    * Leaving the screen closes the tutorial. Because onCreateView resets counter, it restarts from
    * step 1 next time.
    */
   @Override
   public void onPause() {
      super.onPause();
      dismiss();
   }

   /**
    * Clears the active-dialog reference set in onCreateView before the base dismissal.
    */
   @Override
   public void dismiss() {
      ((PianoActivity) getActivity()).setActiveDialog(null);
      super.dismiss();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }

   /**
    * Makes the window full screen with a transparent background. This is skipped when there is no
    * dialog.
    */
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
    * Increments counter first, so callers never choose a step. Null failures inside
    * setupVisibility are swallowed so the animations still run, while any other
    * NullPointerException dismisses the dialog.
    */
   private void setupView(){

      try{

         counter++;
         try{

            setupVisibility();
         }catch(NullPointerException ex) {}

         switch(counter){

            case 1:
               page1rl.show(true);
               text1tv.animate().alpha(1.0f).setDuration(1000);
               fillTV1();
               break;
            case 2:
               fillTV2();
               break;
            case 3:
               fillTV3();
               break;
            case 4:
               page2to3rl.hide(true);
               page4rl.show(true);

               fillTV4();
               break;
            case 5:
               page4rl.hide(true);
               page5rl.show(true);

               fillTV5();
               break;
            // Blocks the root and next handlers, leaving onScroll as the way on from the market
            // page.
            case 6:
               page5rl.hide(true);
               Global.BUTTON_BLOCKED = true;

               page7rl.show(marketSv,pointerIv,questionsIv);
               break;
            case 7:
               // Leaving the market page ends its block, even before its animation has.
               Global.BUTTON_BLOCKED = false;
               page7rl.hide(true);
               page8insideRl.show(true);

               break;
            // The tutorial closes first, then RateUsDialog opens through ctx's fragment manager.
            // If show throws IllegalStateException, the session flag and onAdClosed are skipped.
            case 8:
               dismiss();
               try {
                  RateUsDialog.newInstance(RateType.RATING_TUTORIAL).show(((PianoActivity) ctx).getSupportFragmentManager(), Global.RATE_US_TAG);
                  Session.getInstance(ctx).setRatingWasShown(true);
                  ((PianoActivity) getActivity()).onAdClosed();
               }catch (IllegalStateException e){

               }
               break;
         }

      }catch(NullPointerException ex){
         dismiss();
      }

   }

   /**
    * Fades both texts out and sets every page GONE, then makes the current step's page VISIBLE.
    * Step 1 forces text1tv to alpha 0 so setupView's fade-in starts from nothing. Steps 2 and 3
    * restart text2tv's fade-in here because they share one page. Step 8 matches no case, leaving
    * all pages hidden while the dialog closes.
    */
   public void setupVisibility() throws NullPointerException{

      text1tv.animate().alpha(0.0f).setDuration(1000);
      text2tv.animate().alpha(0.0f).setDuration(1000);

      page1rl.setVisibility(View.GONE);
      page2to3rl.setVisibility(View.GONE);
      page4rl.setVisibility(View.GONE);
      page5rl.setVisibility(View.GONE);
      page7rl.setVisibility(View.GONE);
      page8rl.setVisibility(View.GONE);

      switch(counter){

         case 1:
            text1tv.setAlpha(0);
            page1rl.setVisibility(View.VISIBLE);
            break;
         case 2:
            text2tv.setAlpha(0);
            page2to3rl.setVisibility(View.VISIBLE);

            text2tv.animate().alpha(1.0f).setDuration(1000);
            break;
         case 3:
            text2tv.setAlpha(0);
            page2to3rl.setVisibility(View.VISIBLE);

            text2tv.animate().alpha(1.0f).setDuration(1000);
            break;
         case 4:
            page4rl.setVisibility(View.VISIBLE);
            break;
         case 5:
            page5rl.setVisibility(View.VISIBLE);
            break;
         case 6:
            page7rl.setVisibility(View.VISIBLE);
            break;
         case 7:
            page8rl.setVisibility(View.VISIBLE);
            break;
      }

   }

   /**
    * Sizes each icon to its text view's line height, 20 pixels wider than tall; a 40-pixel line
    * gives 60 by 40 bounds. A null view or context throws back to onCreateView.
    */
   private void prepareDrawables() throws NullPointerException{

      piano = ctx.getResources().getDrawable(R.drawable.piano_piano);
      if(piano!=null)
         piano.setBounds(0, 0, text1tv.getLineHeight()+20, text1tv.getLineHeight());
      heart = ctx.getResources().getDrawable(R.drawable.love_piano);
      if(heart!=null)
         heart.setBounds(0, 0, text1tv.getLineHeight()+20, text1tv.getLineHeight());
      message = ctx.getResources().getDrawable(R.drawable.mail_piano);
      if(message!=null)
         message.setBounds(0,0, text2tv.getLineHeight()+20, text2tv.getLineHeight());
      clock = ctx.getResources().getDrawable(R.drawable.alarm_piano);
      if(clock!=null)
         clock.setBounds(0,0, text2tv.getLineHeight()+20, text2tv.getLineHeight());

      page1rl.initAnimations();
      page2to3rl.initAnimations();
      page4rl.initAnimations();
      page5rl.initAnimations();
      page7rl.initAnimations();
      page8insideRl.initAnimations();

   }

   /**
    * In the image version each "  " gets an ImageSpan over its first space, and the second space
    * is left as a gap. Example: a 10-character string plus "  " has length 12, so the span covers
    * index 10 to 11.
    */
   private void fillTV1() throws NullPointerException{

      if(!noImagesVersion) {
         SpannableStringBuilder builder = new SpannableStringBuilder();
         builder.append(ctx.getString(R.string.tutorial_rate12));
         builder.append("  ");
         builder.setSpan(new ImageSpan(piano, ImageSpan.ALIGN_BASELINE), builder.length() - 2, builder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         builder.append(ctx.getString(R.string.tutorial_rate13));
         builder.append("  ");
         builder.setSpan(new ImageSpan(heart, ImageSpan.ALIGN_BASELINE), builder.length() - 2, builder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         builder.append(ctx.getString(R.string.tutorial_rate14));

         text1tv.setText(builder);
      }else{
         text1tv.setText(ctx.getString(R.string.tutorial_rate1ultimate));
      }

   }

   private void fillTV2() throws NullPointerException{

      if(!noImagesVersion) {
         SpannableStringBuilder builder = new SpannableStringBuilder();
         builder.append(ctx.getString(R.string.tutorial_rate21));
         builder.append("  ");
         builder.setSpan(new ImageSpan(piano, ImageSpan.ALIGN_BASELINE), builder.length() - 2, builder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         builder.append(ctx.getString(R.string.tutorial_rate22));
         builder.append("  ");
         builder.setSpan(new ImageSpan(message, ImageSpan.ALIGN_BASELINE), builder.length() - 2, builder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         builder.append(ctx.getString(R.string.tutorial_rate23));

         text2tv.setText(builder);
      }
      text2tv.setText(ctx.getString(R.string.tutorial_rate2ultimate));

   }

   /**
    * Shares step 2's page and text view but hides the email button, so the "yes" path reaches this
    * page without it.
    */
   private void fillTV3() throws NullPointerException{

      messageBtn.setVisibility(View.GONE);

      if(!noImagesVersion) {
         SpannableStringBuilder builder = new SpannableStringBuilder();
         builder.append(ctx.getString(R.string.tutorial_rate31));
         builder.append("  ");
         builder.setSpan(new ImageSpan(piano, ImageSpan.ALIGN_BASELINE), builder.length() - 2, builder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         builder.append(ctx.getString(R.string.tutorial_rate32));


         text2tv.setText(builder);
      }else{
         text2tv.setText(ctx.getString(R.string.tutorial_rate3ultimate));
      }

   }

   private void fillTV4() throws NullPointerException{

      messageBtn.setVisibility(View.GONE);

      if(!noImagesVersion) {
         SpannableStringBuilder builder = new SpannableStringBuilder();
         builder.append(ctx.getString(R.string.tutorial_rate41));
         builder.append("  ");
         builder.setSpan(new ImageSpan(clock, ImageSpan.ALIGN_BASELINE), builder.length() - 2, builder.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
         builder.append(ctx.getString(R.string.tutorial_rate42));

         text4tv.setText(builder);
      }else{
         text4tv.setText(ctx.getString(R.string.tutorial_rate4ultimate));
      }

   }

   /**
    * Only for a Polish default locale, Picasso loads the localized rating image into the
    * tap-on-rate button, using the same image as its placeholder.
    */
   private void fillTV5() throws NullPointerException{

      if(Locale.getDefault().getLanguage().equals("pl")){
         Picasso.with(ctx).load(R.drawable.rate_us_pl).placeholder(R.drawable.rate_us_pl).into(tapOnRateBtn);
      }

   }

   /**
    * Without a dialog, showsDialog is turned off before the base call so the base class does not
    * try to attach the view to one.
    */
   @Override
   public void onActivityCreated(Bundle savedInstanceState) {

      if (getDialog() == null)
         setShowsDialog(false);

      super.onActivityCreated(savedInstanceState);

   }

}
