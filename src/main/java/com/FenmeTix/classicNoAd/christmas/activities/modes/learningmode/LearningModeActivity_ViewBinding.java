/*
 * Finds LearningModeActivity's ad layout, keyboard and start/refresh button in a source view by
 * id. A lookup fails with a message naming the field if a view is missing or of the wrong type. A
 * debouncing click listener routes button taps to onStartRefreshBtnClick. unbind clears those
 * fields and the listener, and it may run only once.
 */
package com.FenmeTix.classicNoAd.christmas.activities.modes.learningmode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.keyboard.LearningModeKeyboard;

public class LearningModeActivity_ViewBinding<T extends LearningModeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the same button.
   */
  private View view2131558509;

  @UiThread
  public LearningModeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mADMOB = Utils.findRequiredViewAsType(source, R.id.learning_mode_activity_admob_rl, "field 'mADMOB'", RelativeLayout.class);
    target.mKeyboard = Utils.findRequiredViewAsType(source, R.id.learning_mode_activity_keyboard, "field 'mKeyboard'", LearningModeKeyboard.class);
    view = Utils.findRequiredView(source, R.id.learning_mode_activity_start_refresh_btn, "field 'startRefreshBtn' and method 'onStartRefreshBtnClick'");
    target.startRefreshBtn = Utils.castView(view, R.id.learning_mode_activity_start_refresh_btn, "field 'startRefreshBtn'", Button.class);
    view2131558509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartRefreshBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mADMOB = null;
    target.mKeyboard = null;
    target.startRefreshBtn = null;

    view2131558509.setOnClickListener(null);
    view2131558509 = null;

    this.target = null;
  }
}
