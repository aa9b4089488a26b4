/*
 * Binds StartPointDialogFragment's question text, title and DialogLayout to the inflated layout.
 * Its yes, no and close buttons go to onYes, onNo and onClose through debounced listeners. unbind
 * clears the fields and listeners, and it throws IllegalStateException if it runs a second time.
 */
package com.FenmeTix.classicNoAd.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.views.DialogLayout;

public class StartPointDialogFragment_ViewBinding<T extends StartPointDialogFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131493103;

  private View view2131493104;

  private View view2131493100;

  @UiThread
  public StartPointDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view type does not match the field.
    target.questionTv = Utils.findRequiredViewAsType(source, R.id.dialog_fragment_yesno_question_tv, "field 'questionTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.dialog_fragment_yesno_title_tv, "field 'titleTv'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.dialog_yesno_layout, "field 'layout'", DialogLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_fragment_yesno_yes_btn, "method 'onYes'");
    view2131493103 = view;
    // Debounced listeners ignore a click that arrives before the previous click has been handled,
    // so one tap cannot answer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYes();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_fragment_yesno_no_btn, "method 'onNo'");
    view2131493104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNo();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_fragment_yesno_close_ib, "method 'onClose'");
    view2131493100 = view;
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
    // target is set to null at the end of unbind, so a second call fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.questionTv = null;
    target.titleTv = null;
    target.layout = null;

    // Listeners are detached before the view references are dropped, so the buttons no longer call
    // into the fragment.
    view2131493103.setOnClickListener(null);
    view2131493103 = null;
    view2131493104.setOnClickListener(null);
    view2131493104 = null;
    view2131493100.setOnClickListener(null);
    view2131493100 = null;

    this.target = null;
  }
}
