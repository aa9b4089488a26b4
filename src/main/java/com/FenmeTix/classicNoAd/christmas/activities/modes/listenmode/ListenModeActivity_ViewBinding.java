/*
 * Connects ListenModeActivity to its layout. The constructor fills five view fields and wires the
 * start button's click to onStartButtonClick. unbind nulls those fields and detaches the listener,
 * and it can run only once.
 */
package com.FenmeTix.classicNoAd.christmas.activities.modes.listenmode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.keyboard.ListenModeKeyboard;
import com.FenmeTix.keyboard.keysdispenser.KeysDispenser;

public class ListenModeActivity_ViewBinding<T extends ListenModeActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the start button so unbind can remove its listener after the activity's field is
   * cleared.
   */
  private View view2131558517;

  @UiThread
  public ListenModeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view is the wrong type. The quoted
    // name labels the error.
    target.mADMOB = Utils.findRequiredViewAsType(source, R.id.listen_mode_activity_admob_rl, "field 'mADMOB'", RelativeLayout.class);
    target.mKeyboard = Utils.findRequiredViewAsType(source, R.id.listen_mode_activity_keyboard, "field 'mKeyboard'", ListenModeKeyboard.class);
    target.mKeysDispenser = Utils.findRequiredViewAsType(source, R.id.listen_mode_activity_keys_dispenser, "field 'mKeysDispenser'", KeysDispenser.class);
    target.mButtonLayout = Utils.findRequiredViewAsType(source, R.id.listen_mode_activity_start_rl, "field 'mButtonLayout'", RelativeLayout.class);
    // The start button is both a field and a click source, so it is found once and then cast.
    View view = Utils.findRequiredView(source, R.id.listen_mode_activity_start_btn, "field 'mStartButton' and method 'onStartButtonClick'");
    target.mStartButton = Utils.castView(view, R.id.listen_mode_activity_start_btn, "field 'mStartButton'", Button.class);
    view2131558517 = view;
    // The debouncing listener ignores rapid repeat taps on the start button.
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
    // A cleared target means unbind already ran, so a second call is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mADMOB = null;
    target.mKeyboard = null;
    target.mKeysDispenser = null;
    target.mButtonLayout = null;
    target.mStartButton = null;

    // The listener is removed so the button no longer refers back to the activity.
    view2131558517.setOnClickListener(null);
    view2131558517 = null;

    this.target = null;
  }
}
