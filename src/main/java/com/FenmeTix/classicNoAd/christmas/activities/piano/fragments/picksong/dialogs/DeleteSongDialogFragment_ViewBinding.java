/*
 * Wires DeleteSongDialogFragment's two text views and its yes and no buttons to the inflated
 * layout, and unbinds them again. The constructor looks up each view by id and fails if one is
 * missing. Each button gets a debouncing click listener that calls the matching handler on the
 * fragment.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.christmas.R;

public class DeleteSongDialogFragment_ViewBinding<T extends DeleteSongDialogFragment> implements Unbinder {
  protected T target;

  private View view2131558594;

  private View view2131558595;

  /**
   * The button views are kept in fields only so that unbind can detach their listeners later.
   */
  @UiThread
  public DeleteSongDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mQuestionTV = Utils.findRequiredViewAsType(source, R.id.buy_dialog_question_tv, "field 'mQuestionTV'", TextView.class);
    target.mPriceTV = Utils.findRequiredViewAsType(source, R.id.buy_dialog_price_tv, "field 'mPriceTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_dialog_yes_btn, "method 'onYesClick'");
    view2131558594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_dialog_no_btn, "method 'onNoClick'");
    view2131558595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoClick();
      }
    });
  }

  /**
   * Works once: a second call finds target null and throws; otherwise it nulls the fragment's view
   * fields and removes both click listeners so the views hold no path back to the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQuestionTV = null;
    target.mPriceTV = null;

    view2131558594.setOnClickListener(null);
    view2131558594 = null;
    view2131558595.setOnClickListener(null);
    view2131558595 = null;

    this.target = null;
  }
}
