/*
 * Binds AchievementDialogFragment's name view and routes its OK button to onOK through a
 * debouncing click listener. unbind clears the field, removes the listener and nulls the target. A
 * second unbind call throws IllegalStateException.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.achievements;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.views.TitleTextView;

public class AchievementDialogFragment_ViewBinding<T extends AchievementDialogFragment> implements Unbinder {
  protected T target;

  private View okButtonView;

  @UiThread
  public AchievementDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // The lookup throws if the name view is missing or is not a TitleTextView.
    target.achievementNameTv = Utils.findRequiredViewAsType(source, R.id.achievement_dialog_name_tv, "field 'achievementNameTv'", TitleTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.achievement_dialog_ok_btn, "method 'onOK'");
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOK();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.achievementNameTv = null;

    // Removing the listener releases the anonymous class, which holds the final target captured by
    // the constructor.
    okButtonView.setOnClickListener(null);
    okButtonView = null;

    this.target = null;
  }
}
