/*
 * Connects RateTutorialDialogFragment to its layout. The constructor finds each required view in
 * source by id, casts it to the field's type and stores it in the fragment. For six views it also
 * installs a DebouncingOnClickListener that forwards to a fragment handler, and those views are
 * kept here so unbind can detach them. ButterKnife.bind(this, view) in the fragment creates this
 * object, and unbind undoes every assignment and may run only once.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.classicNoAd.views.AnimationRelativeLayoutLeft;
import com.FenmeTix.classicNoAd.views.AnimationRelativeLayoutRight;
import com.FenmeTix.views.TitleTextView;

/**
 * T accepts any RateTutorialDialogFragment subtype, so the same field assignments serve
 * subclasses.
 */
public class RateTutorialDialogFragment_ViewBinding<T extends RateTutorialDialogFragment> implements Unbinder {
   /**
    * Set by the constructor and cleared at the end of unbind; null means the bindings are already
    * gone.
    */
   protected T target;

   /**
    * Each field holds one view that received a click listener, so unbind can remove that listener.
    */
   private View view2131558665;
   private View view2131558664;
   private View view2131558683;
   private View view2131558675;
   private View view2131558661;
   private View view2131558668;

   @UiThread
   public RateTutorialDialogFragment_ViewBinding(final T target, View source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws if the id is absent from source or the view has another
      // class, and the quoted text names the field in that error.
      target.page1rl = Utils.findRequiredViewAsType(source, R.id.rate_tutorial_dialog_view1_rl, "field 'page1rl'", AnimationRelativeLayoutLeft.class);
      target.page2to3rl = Utils.findRequiredViewAsType(source, R.id.rate_tutorial_dialog_view2to3_rl, "field 'page2to3rl'", AnimationRelativeLayoutLeft.class);
      target.page4rl = Utils.findRequiredViewAsType(source, R.id.rate_tutorial_dialog_view4_rl, "field 'page4rl'", AnimationRelativeLayoutRight.class);
      target.page5rl = Utils.findRequiredViewAsType(source, R.id.rate_tutorial_dialog_view5_rl, "field 'page5rl'", AnimationRelativeLayoutLeft.class);
      target.page7rl = Utils.findRequiredViewAsType(source, R.id.rate_tutorial_dialog_view7_rl, "field 'page7rl'", AnimationRelativeLayoutRight.class);
      target.page8rl = Utils.findRequiredViewAsType(source, R.id.rate_tutorial_dialog_view8_rl, "field 'page8rl'", RelativeLayout.class);
      target.page8insideRl = Utils.findRequiredViewAsType(source, R.id.rate_tutorial_diaog_view8_inside_rl, "field 'page8insideRl'", AnimationRelativeLayoutRight.class);
      target.text1tv = Utils.findRequiredViewAsType(source, R.id.rate_tutorial_text1_tv, "field 'text1tv'", TitleTextView.class);
      target.text2tv = Utils.findRequiredViewAsType(source, R.id.rate_tutorial_text2to3_tv, "field 'text2tv'", TitleTextView.class);
      target.text4tv = Utils.findRequiredViewAsType(source, R.id.rate_tutorial_text4_tv, "field 'text4tv'", TitleTextView.class);
      target.text5tv = Utils.findRequiredViewAsType(source, R.id.rate_tutorial_text5_tv, "field 'text5tv'", TitleTextView.class);
      target.text8tv = Utils.findRequiredViewAsType(source, R.id.rate_tutorial_text8_tv, "field 'text8tv'", TitleTextView.class);
      // messageBtn needs both a field and a click handler. Its view is found once, cast for the
      // field, kept for unbind and given the listener, and marketSv below follows the same
      // pattern.
      view = Utils.findRequiredView(source, R.id.rate_tutorial_dialog_view2to3_ib, "field 'messageBtn' and method 'sendEmail'");
      target.messageBtn = Utils.castView(view, R.id.rate_tutorial_dialog_view2to3_ib, "field 'messageBtn'", ImageButton.class);
      view2131558668 = view;
      // The debouncing listener drops a click that arrives while an earlier one is still being
      // handled, so rapid taps do not advance the tutorial twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.sendEmail();
         }
      });
      target.tapOnRateBtn = Utils.findRequiredViewAsType(source, R.id.rate_tutorial_dialog_view5_ib, "field 'tapOnRateBtn'", ImageButton.class);
      view = Utils.findRequiredView(source, R.id.rate_tutorial_scrollview, "field 'marketSv' and method 'onScroll'");
      target.marketSv = Utils.castView(view, R.id.rate_tutorial_scrollview, "field 'marketSv'", ScrollView.class);
      view2131558675 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onScroll();
         }
      });
      target.pointerIv = Utils.findRequiredViewAsType(source, R.id.rate_tutorial_dialog_view7_iv, "field 'pointerIv'", ImageView.class);
      target.questionsIv = Utils.findRequiredViewAsType(source, R.id.rate_tutorial_dialog_view7_questions_iv, "field 'questionsIv'", ImageView.class);
      // The root layout and next button have no field; only their views are kept, for listener
      // removal.
      view = Utils.findRequiredView(source, R.id.rate_tutorial_dialog_rl, "method 'onClick'");
      view2131558661 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClick();
         }
      });
      view = Utils.findRequiredView(source, R.id.rate_tutorial_dialog_next_ib, "method 'onNext'");
      view2131558683 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onNext();
         }
      });
      view = Utils.findRequiredView(source, R.id.rate_tutorial_dialog_view1_no_ib, "method 'onBad'");
      view2131558664 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onBad();
         }
      });
      view = Utils.findRequiredView(source, R.id.rate_tutorial_dialog_view1_yes_ib, "method 'onGood'");
      view2131558665 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onGood();
         }
      });
   }

   /**
    * Nulls every bound field so the fragment holds no views, then removes the six listeners so
    * they stop calling into the fragment. target is dropped last, which makes a second call throw
    * IllegalStateException.
    */
   @Override
   @CallSuper
   public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.page1rl = null;
      target.page2to3rl = null;
      target.page4rl = null;
      target.page5rl = null;
      target.page7rl = null;
      target.page8rl = null;
      target.page8insideRl = null;
      target.text1tv = null;
      target.text2tv = null;
      target.text4tv = null;
      target.text5tv = null;
      target.text8tv = null;
      target.messageBtn = null;
      target.tapOnRateBtn = null;
      target.marketSv = null;
      target.pointerIv = null;
      target.questionsIv = null;

      view2131558668.setOnClickListener(null);
      view2131558668 = null;
      view2131558675.setOnClickListener(null);
      view2131558675 = null;
      view2131558661.setOnClickListener(null);
      view2131558661 = null;
      view2131558683.setOnClickListener(null);
      view2131558683 = null;
      view2131558664.setOnClickListener(null);
      view2131558664 = null;
      view2131558665.setOnClickListener(null);
      view2131558665 = null;

      this.target = null;
   }
}
