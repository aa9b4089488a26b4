/*
 * Built on the UI thread, the binding looks up the level dialog's layout and level text by id into
 * the fragment's fields and sets a debounced listener on the OK button. unbind clears those fields
 * and the listener and may run only once.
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
import com.FenmeTix.classicNoAd.views.LightTextView;

/**
 * Binds the level dialog's layout and level text, and routes the OK button to onOK.
 */
public class LevelDialogFragment_ViewBinding<T extends LevelDialogFragment> implements Unbinder {
  protected T target;

  private View okView;

  @UiThread
  public LevelDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.dialog_level_layout, "field 'layout'", DialogLayout.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.dialog_fragment_level_value_tv, "field 'levelTv'", LightTextView.class);
    // Only the OK button's view is kept, in okView, so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.dialog_fragment_level_ok_ib, "method 'onOK'");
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
    // target is null after a first unbind, so a second call fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout = null;
    target.levelTv = null;

    okView.setOnClickListener(null);
    okView = null;

    this.target = null;
  }
}
