/*
 * Connects the four buttons of the difficulty layout to PickDifficultyDialogFragment's handlers
 * and later detaches them. Each button is found by id, with a failure if it is absent, and kept in
 * a field. It is then given a debouncing listener that forwards the tap to the fragment.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.christmas.R;

public class PickDifficultyDialogFragment_ViewBinding<T extends PickDifficultyDialogFragment> implements Unbinder {
  protected T target;

  private View view2131558649;

  private View view2131558650;

  private View view2131558651;

  private View view2131558652;

  /**
   * Only click bindings exist here, so unlike the other dialogs no view fields on the fragment are
   * assigned.
   */
  @UiThread
  public PickDifficultyDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each block repeats three steps: find the required view, remember it for unbind, attach the
    // forwarding listener.
    view = Utils.findRequiredView(source, R.id.pick_difficulty_dialog_very_easy_btn, "method 'onVeryLowClick'");
    view2131558649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVeryLowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_difficulty_dialog_easy_btn, "method 'onLowClick'");
    view2131558650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_difficulty_dialog_normal_btn, "method 'onNormalClick'");
    view2131558651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNormalClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_difficulty_dialog_pro_btn, "method 'onHighClick'");
    view2131558652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHighClick();
      }
    });
  }

  /**
   * Throws if the bindings were already cleared; otherwise it removes each of the four listeners
   * and drops the stored views and the target, releasing the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    view2131558649.setOnClickListener(null);
    view2131558649 = null;
    view2131558650.setOnClickListener(null);
    view2131558650 = null;
    view2131558651.setOnClickListener(null);
    view2131558651 = null;
    view2131558652.setOnClickListener(null);
    view2131558652 = null;

    this.target = null;
  }
}
