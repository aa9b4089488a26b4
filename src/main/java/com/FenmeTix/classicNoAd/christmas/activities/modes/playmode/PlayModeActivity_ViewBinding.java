/*
 * Connects PlayModeActivity to its content view. The constructor looks up the ad container,
 * keyboard, keys dispenser, start layout and start button by id and stores them in the activity's
 * fields. It also wires the start button to onStartButtonClick. unbind clears those fields and the
 * button's listener again, and it may run only once.
 */
package com.FenmeTix.classicNoAd.christmas.activities.modes.playmode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.keyboard.PlayModeKeyboard;
import com.FenmeTix.keyboard.keysdispenser.KeysDispenser;

public class PlayModeActivity_ViewBinding<T extends PlayModeActivity> implements Unbinder {
  protected T target;

  /**
   * The start button is kept so that unbind can remove its click listener.
   */
  private View view2131558558;

  @UiThread
  public PlayModeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the given field description if the view is missing or has the wrong
    // type, so a layout without one of these ids fails at bind time.
    target.mADMOB = Utils.findRequiredViewAsType(source, R.id.play_mode_activity_admob_rl, "field 'mADMOB'", RelativeLayout.class);
    target.mKeyboard = Utils.findRequiredViewAsType(source, R.id.play_mode_activity_keyboard, "field 'mKeyboard'", PlayModeKeyboard.class);
    target.mKeysDispenser = Utils.findRequiredViewAsType(source, R.id.play_mode_activity_keys_dispenser, "field 'mKeysDispenser'", KeysDispenser.class);
    target.mButtonLayout = Utils.findRequiredViewAsType(source, R.id.play_mode_activity_start_rl, "field 'mButtonLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.play_mode_activity_start_btn, "field 'mStartButton' and method 'onStartButtonClick'");
    target.mStartButton = Utils.castView(view, R.id.play_mode_activity_start_btn, "field 'mStartButton'", Button.class);
    view2131558558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the target reference is cleared at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mADMOB = null;
    target.mKeyboard = null;
    target.mKeysDispenser = null;
    target.mButtonLayout = null;
    target.mStartButton = null;

    view2131558558.setOnClickListener(null);
    view2131558558 = null;

    this.target = null;
  }
}
