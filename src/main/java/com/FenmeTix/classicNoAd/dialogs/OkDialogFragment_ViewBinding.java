/*
 * Connects OkDialogFragment to its inflated view for ButterKnife: the constructor puts the
 * DialogLayout found under dialog_warning_layout into the fragment's layout field and sends
 * debounced clicks on the OK button to onOK. unbind undoes both steps and throws
 * IllegalStateException if it is called a second time.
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

public class OkDialogFragment_ViewBinding<T extends OkDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the OK listener.
   */
  private View okView;

  @UiThread
  public OkDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.dialog_warning_layout, "field 'layout'", DialogLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_fragment_ok_ib, "method 'onOK'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOK();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing layout stops the fragment holding on to the old view tree.
    target.layout = null;

    okView.setOnClickListener(null);
    okView = null;

    this.target = null;
  }
}
