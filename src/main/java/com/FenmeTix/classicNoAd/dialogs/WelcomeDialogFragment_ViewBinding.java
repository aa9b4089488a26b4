/*
 * Connects a WelcomeDialogFragment to its inflated layout. The constructor looks up six views by
 * id and stores them in the fragment's fields. It then attaches click listeners to five views,
 * which forward to the fragment's onNext, clickAnywhere and onAnswer1 to onAnswer3. Those five
 * views are also kept in this object's own fields so that unbind can detach the listeners later.
 * unbind runs after the constructor and works once: it nulls the fragment's view fields, removes
 * each listener and drops the target reference.
 */
package com.FenmeTix.classicNoAd.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.views.AnimationRelativeLayoutLeft;
import com.FenmeTix.classicNoAd.views.AnimationRelativeLayoutRight;
import com.FenmeTix.classicNoAd.views.LightTextView;

public class WelcomeDialogFragment_ViewBinding<T extends WelcomeDialogFragment> implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * Each of these views received a click listener and is kept only so unbind can remove it. Of
   * them, the fragment itself holds only the next button, through nextBtn.
   */
  private View nextBtnView;

  private View clickAnywhereView;

  private View answer1View;

  private View answer2View;

  private View answer3View;

  @UiThread
  public WelcomeDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted text names the field or method in that error.
    target.page1to2Rl = Utils.findRequiredViewAsType(source, R.id.welcome_dialog_view1_ll, "field 'page1to2Rl'", AnimationRelativeLayoutLeft.class);
    target.page3Rl = Utils.findRequiredViewAsType(source, R.id.welcome_dialog_view3_rl, "field 'page3Rl'", AnimationRelativeLayoutRight.class);
    target.text1to2Tv = Utils.findRequiredViewAsType(source, R.id.welcome_dialog_text1_tv, "field 'text1to2Tv'", LightTextView.class);
    target.text3Tv = Utils.findRequiredViewAsType(source, R.id.welcome_dialog_text3_tv, "field 'text3Tv'", LightTextView.class);
    target.answersLl = Utils.findRequiredViewAsType(source, R.id.welcome_dialog_answers_ll, "field 'answersLl'", LinearLayout.class);
    // The next button is both the nextBtn field and the click source for onNext, so it is found
    // once and then cast, not looked up twice.
    view = Utils.findRequiredView(source, R.id.welcome_dialog_next_ib, "field 'nextBtn' and method 'onNext'");
    target.nextBtn = Utils.castView(view, R.id.welcome_dialog_next_ib, "field 'nextBtn'", ImageButton.class);
    nextBtnView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a fast double tap does not
    // call onNext twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    // The dialog's root layout takes clicks anywhere on it. The fragment has no field for this
    // view; it is held only here, for unbinding.
    view = Utils.findRequiredView(source, R.id.welcome_dialog_rl, "method 'clickAnywhere'");
    clickAnywhereView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAnywhere();
      }
    });
    view = Utils.findRequiredView(source, R.id.welcome_dialog_answer1_btn, "method 'onAnswer1'");
    answer1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnswer1();
      }
    });
    view = Utils.findRequiredView(source, R.id.welcome_dialog_answer2_btn, "method 'onAnswer2'");
    answer2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnswer2();
      }
    });
    view = Utils.findRequiredView(source, R.id.welcome_dialog_answer3_btn, "method 'onAnswer3'");
    answer3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnswer3();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of dereferencing the already nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
 
    target.page1to2Rl = null;
    target.page3Rl = null;
    target.text1to2Tv = null;
    target.text3Tv = null;
    target.answersLl = null;
    target.nextBtn = null;

    // Listeners are removed before the references are dropped. A view that outlives this binding
    // then no longer calls into the fragment.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    clickAnywhereView.setOnClickListener(null);
    clickAnywhereView = null;
    answer1View.setOnClickListener(null);
    answer1View = null;
    answer2View.setOnClickListener(null);
    answer2View = null;
    answer3View.setOnClickListener(null);
    answer3View = null;

    this.target = null;
  }
}
