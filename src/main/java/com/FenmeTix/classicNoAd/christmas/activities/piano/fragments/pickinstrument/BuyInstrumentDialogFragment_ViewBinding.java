/*
 * Finds the buy dialog's price text and its yes and no buttons, stores them in the dialog's fields
 * and routes button taps to onYesClick and onNoClick. unbind undoes all of this.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.pickinstrument;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.views.InfoTextView;

public class BuyInstrumentDialogFragment_ViewBinding<T extends BuyInstrumentDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the yes button's click listener; view2131558595 does the same
   * for the no button.
   */
  private View view2131558594;

  private View view2131558595;

  @UiThread
  public BuyInstrumentDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mPriceTV = Utils.findRequiredViewAsType(source, R.id.buy_dialog_price_tv, "field 'mPriceTV'", InfoTextView.class);
    // The view is looked up once and then cast, so the same reference serves both the field and
    // the listener.
    view = Utils.findRequiredView(source, R.id.buy_dialog_yes_btn, "field 'mYesButton' and method 'onYesClick'");
    target.mYesButton = Utils.castView(view, R.id.buy_dialog_yes_btn, "field 'mYesButton'", Button.class);
    view2131558594 = view;
    // DebouncingOnClickListener ignores further taps until the frame of the handled tap has
    // passed, so a quick double tap runs onYesClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_dialog_no_btn, "field 'mNoButton' and method 'onNoClick'");
    target.mNoButton = Utils.castView(view, R.id.buy_dialog_no_btn, "field 'mNoButton'", Button.class);
    view2131558595 = view;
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
    // Throws on a second call because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPriceTV = null;
    target.mYesButton = null;
    target.mNoButton = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the dialog.
    view2131558594.setOnClickListener(null);
    view2131558594 = null;
    view2131558595.setOnClickListener(null);
    view2131558595 = null;

    this.target = null;
  }
}
