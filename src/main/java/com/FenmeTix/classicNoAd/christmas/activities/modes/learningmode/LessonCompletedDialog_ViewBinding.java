/*
 * Connects LessonCompletedDialog to its inflated layout. The constructor fills the dialog's text
 * and keyboard-button fields and wires click listeners on three views to the dialog's handler
 * methods. unbind undoes all of it and can run only once.
 */
package com.FenmeTix.classicNoAd.christmas.activities.modes.learningmode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.christmas.R;

public class LessonCompletedDialog_ViewBinding<T extends LessonCompletedDialog> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the clicked views so unbind can remove their listeners after the
   * dialog's own fields are cleared.
   */
  private View view2131558741;

  private View view2131558739;

  private View view2131558740;

  @UiThread
  public LessonCompletedDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookups throw if the id is absent from the view tree or the view has the wrong
    // type. The quoted text names the member in that error.
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.completed_dialog_info_tv, "field 'mInfo'", TextView.class);
    // One lookup serves both the keyboardIb field and its click handler, so the view is found once
    // and cast separately.
    View view = Utils.findRequiredView(source, R.id.completed_dialog_keyboard_ib, "field 'keyboardIb' and method 'onKeyboard'");
    target.keyboardIb = Utils.castView(view, R.id.completed_dialog_keyboard_ib, "field 'keyboardIb'", ImageButton.class);
    view2131558741 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyboard();
      }
    });
    // The back and ok buttons have no field in the dialog. They are looked up only to attach their
    // click handlers.
    view = Utils.findRequiredView(source, R.id.completed_dialog_back_btn, "method 'onRestartLessonButtonClick'");
    view2131558739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRestartLessonButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.completed_dialog_ok_btn, "method 'onPlayModeButtonClick'");
    view2131558740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayModeButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null after the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mInfo = null;
    target.keyboardIb = null;

    view2131558741.setOnClickListener(null);
    view2131558741 = null;
    view2131558739.setOnClickListener(null);
    view2131558739 = null;
    view2131558740.setOnClickListener(null);
    view2131558740 = null;

    this.target = null;
  }
}
