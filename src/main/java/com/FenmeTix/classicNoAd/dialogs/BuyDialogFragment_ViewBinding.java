/*
 * Connects BuyDialogFragment's fields and click handlers to the views in its inflated layout, and
 * undoes that on unbind. The constructor looks up each required view, casts it into the target's
 * field and attaches a debouncing click listener that calls onYes, onNo or onClose. The three view
 * fields keep those views so that unbind can remove the listeners. unbind clears the target's
 * fields and the listeners, then drops the target.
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
import com.FenmeTix.classicNoAd.views.TextButton;

public class BuyDialogFragment_ViewBinding<T extends BuyDialogFragment> implements Unbinder {
  protected T target;

  private View view2131493103;

  private View view2131493104;

  private View view2131493100;

  @UiThread
  public BuyDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup both fills the yesBtn field and wires the button to onYes; the message text names
    // both for the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.dialog_fragment_yesno_yes_btn, "field 'yesBtn' and method 'onYes'");
    target.yesBtn = Utils.castView(view, R.id.dialog_fragment_yesno_yes_btn, "field 'yesBtn'", TextButton.class);
    view2131493103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYes();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_fragment_yesno_no_btn, "field 'noBtn' and method 'onNo'");
    target.noBtn = Utils.castView(view, R.id.dialog_fragment_yesno_no_btn, "field 'noBtn'", TextButton.class);
    view2131493104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNo();
      }
    });
    // The question text and the layout only fill fields and get no listener.
    target.questionTv = Utils.findRequiredViewAsType(source, R.id.dialog_fragment_yesno_question_tv, "field 'questionTv'", LightTextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.dialog_yesno_layout, "field 'layout'", DialogLayout.class);
    // The close button has no field in the fragment: only its listener is set, and the view is
    // kept so the listener can be cleared later.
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
    // A second call to unbind throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.yesBtn = null;
    target.noBtn = null;
    target.questionTv = null;
    target.layout = null;

    view2131493103.setOnClickListener(null);
    view2131493103 = null;
    view2131493104.setOnClickListener(null);
    view2131493104 = null;
    view2131493100.setOnClickListener(null);
    view2131493100 = null;

    this.target = null;
  }
}
