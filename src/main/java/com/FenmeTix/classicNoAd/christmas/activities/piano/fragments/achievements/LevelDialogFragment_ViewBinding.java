package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.achievements;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.christmas.R;

/**
 * Connects a LevelDialogFragment to its inflated view. The constructor finds the required yes
 * button and sends its debounced clicks to target.onOK. The button is kept in a field so that
 * unbind can detach its listener and drop both references.
 */
public class LevelDialogFragment_ViewBinding<T extends LevelDialogFragment> implements Unbinder {
  protected T target;

  private View view2131558630;

  @UiThread
  public LevelDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.level_dialog_yes_btn, "method 'onOK'");
    view2131558630 = view;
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
    // target is nulled at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    view2131558630.setOnClickListener(null);
    view2131558630 = null;

    this.target = null;
  }
}
