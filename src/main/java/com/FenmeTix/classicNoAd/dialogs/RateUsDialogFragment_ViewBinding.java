/*
 * Sends clicks from the rate dialog's three buttons to RateUsDialogFragment through debounced
 * listeners: rate calls onRateUsButtonClicked, later calls onLaterButtonClicked and close calls
 * onClose. No view is stored on the fragment, so unbind only detaches the listeners and drops the
 * references kept here, and a second call throws IllegalStateException.
 */
package com.FenmeTix.classicNoAd.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.pianotiles.R;

public class RateUsDialogFragment_ViewBinding<T extends RateUsDialogFragment> implements Unbinder {
  protected T target;

  private View rateView;

  private View laterView;

  private View closeView;

  @UiThread
  public RateUsDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if the inflated layout lacks its id, naming the handler
    // method in the message.
    view = Utils.findRequiredView(source, R.id.dialog_fragment_rate_rate_ib, "method 'onRateUsButtonClicked'");
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateUsButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_fragment_rate_later_ib, "method 'onLaterButtonClicked'");
    laterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLaterButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_fragment_rate_close_ib, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    rateView.setOnClickListener(null);
    rateView = null;
    laterView.setOnClickListener(null);
    laterView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // target is cleared last, which marks the binding as spent for the check at the top.
    this.target = null;
  }
}
