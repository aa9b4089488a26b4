/*
 * Connects BuySongDialogFragment to its inflated layout: the constructor finds the price and
 * question text views and the yes and no buttons in the source view, stores the text views in the
 * fragment and routes button clicks to onYesClick and onNoClick through debouncing listeners,
 * which ignore repeat clicks in quick succession. unbind undoes this by nulling the fragment's
 * view fields and the buttons' listeners.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.christmas.R;

public class BuySongDialogFragment_ViewBinding<T extends BuySongDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Both buttons are kept so unbind can remove their listeners.
   */
  private View view2131624199;

  private View view2131624200;

  @UiThread
  public BuySongDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id throws, with the field name in the message.
    target.mPriceTV = Utils.findRequiredViewAsType(source, R.id.buy_dialog_price_tv, "field 'mPriceTV'", TextView.class);
    target.mQuestionTv = Utils.findRequiredViewAsType(source, R.id.buy_dialog_question_tv, "field 'mQuestionTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_dialog_yes_btn, "method 'onYesClick'");
    view2131624199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_dialog_no_btn, "method 'onNoClick'");
    view2131624200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so a second unbind throws; it is cleared last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPriceTV = null;
    target.mQuestionTv = null;

    view2131624199.setOnClickListener(null);
    view2131624199 = null;
    view2131624200.setOnClickListener(null);
    view2131624200 = null;

    this.target = null;
  }
}
