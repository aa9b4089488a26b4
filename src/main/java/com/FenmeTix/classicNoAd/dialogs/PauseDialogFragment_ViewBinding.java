/*
 * Attaches a debounced click listener that calls PauseDialogFragment.onResumePause when
 * dialog_fragment_pause_ib is tapped. No fragment field is set, so the view reference kept here is
 * used only by unbind to remove that listener, and a second unbind throws IllegalStateException
 * because target is already null.
 */
package com.FenmeTix.classicNoAd.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.pianotiles.R;

public class PauseDialogFragment_ViewBinding<T extends PauseDialogFragment> implements Unbinder {
  protected T target;

  private View resumePauseView;

  @UiThread
  public PauseDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_fragment_pause_ib, "method 'onResumePause'");
    resumePauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onResumePause();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    resumePauseView.setOnClickListener(null);
    resumePauseView = null;

    this.target = null;
  }
}
