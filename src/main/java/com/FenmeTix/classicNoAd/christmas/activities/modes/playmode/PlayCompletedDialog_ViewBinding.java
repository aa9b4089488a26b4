/*
 * Connects a PlayCompletedDialog to its inflated layout. The constructor finds the info text view
 * and the two buttons by id, stores them in the dialog's fields, and wires each button to its
 * click method. unbind clears those fields and listeners again, and it may run only once.
 */
package com.FenmeTix.classicNoAd.christmas.activities.modes.playmode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.christmas.R;

public class PlayCompletedDialog_ViewBinding<T extends PlayCompletedDialog> implements Unbinder {
  protected T target;

  /**
   * Both clickable views are kept so that unbind can remove their listeners.
   */
  private View view2131558739;

  private View view2131558740;

  @UiThread
  public PlayCompletedDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.completed_dialog_info_tv, "field 'mInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.completed_dialog_back_btn, "field 'restartButton' and method 'onRestartButtonClick'");
    target.restartButton = Utils.castView(view, R.id.completed_dialog_back_btn, "field 'restartButton'", Button.class);
    view2131558739 = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled. This keeps a double tap from running restart or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRestartButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.completed_dialog_ok_btn, "field 'doneButton' and method 'onDoneButtonClick'");
    target.doneButton = Utils.castView(view, R.id.completed_dialog_ok_btn, "field 'doneButton'", Button.class);
    view2131558740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because target is set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInfo = null;
    target.restartButton = null;
    target.doneButton = null;

    // Removing the listeners stops the buttons from calling back into a dialog that is no longer
    // bound.
    view2131558739.setOnClickListener(null);
    view2131558739 = null;
    view2131558740.setOnClickListener(null);
    view2131558740 = null;

    this.target = null;
  }
}
