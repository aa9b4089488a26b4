/*
 * Binds QuitDialogFragment's DialogLayout field and three debounced buttons: yes calls onYes, no
 * calls onNo and the close image button calls onClose. The constructor throws if any of the four
 * ids is missing from the inflated view. unbind clears the layout field, removes every listener,
 * and throws IllegalStateException on a second call.
 */
package com.FenmeTix.classicNoAd.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.views.DialogLayout;

public class QuitDialogFragment_ViewBinding<T extends QuitDialogFragment> implements Unbinder {
  protected T target;

  /**
   * These three references exist only so unbind can remove the listeners; none of these views is
   * stored on the fragment.
   */
  private View yesView;

  private View noView;

  private View closeView;

  @UiThread
  public QuitDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.dialog_yesno_layout, "field 'layout'", DialogLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_fragment_yesno_yes_btn, "method 'onYes'");
    yesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYes();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_fragment_yesno_no_btn, "method 'onNo'");
    noView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNo();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_fragment_yesno_close_ib, "method 'onClose'");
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

    // layout is the only fragment field set by this binding.
    target.layout = null;

    yesView.setOnClickListener(null);
    yesView = null;
    noView.setOnClickListener(null);
    noView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
