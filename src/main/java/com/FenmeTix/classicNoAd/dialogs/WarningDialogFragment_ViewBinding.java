/*
 * Binds a warning dialog's DialogLayout and sends its OK and close buttons to onOK and onClose
 * through debounced listeners; unbind reverses this and throws if it is called twice.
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

public class WarningDialogFragment_ViewBinding<T extends WarningDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can detach the listeners.
   */
  private View view2131493081;

  private View view2131493046;

  @UiThread
  public WarningDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id or the view found there is not a DialogLayout.
    target.layout = Utils.findRequiredViewAsType(source, R.id.dialog_warning_layout, "field 'layout'", DialogLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_fragment_warning_ok_ib, "method 'onOK'");
    view2131493081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOK();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_fragment_warning_close_ib, "method 'onClose'");
    view2131493046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout = null;

    // Removing the listeners stops the buttons from calling into the fragment after unbind.
    view2131493081.setOnClickListener(null);
    view2131493081 = null;
    view2131493046.setOnClickListener(null);
    view2131493046 = null;

    this.target = null;
  }
}
