/*
 * Connects CloseTutorialDialogFragment to its layout: the constructor finds the question text, the
 * yes and no buttons and the checkbox in the source view, assigns them to the fragment and routes
 * button clicks to onYes and onNo through debouncing listeners that ignore repeat clicks in quick
 * succession. unbind nulls all four fields and both listeners, and throws if the bindings were
 * already cleared.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.classicNoAd.views.TextButton;
import com.FenmeTix.views.TitleTextView;

public class CloseTutorialDialogFragment_ViewBinding<T extends CloseTutorialDialogFragment> implements Unbinder {
  protected T target;

  /**
   * The two buttons are kept so unbind can remove their listeners.
   */
  private View view2131624221;

  private View view2131624220;

  @UiThread
  public CloseTutorialDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id throws, with the field name in the message.
    target.questionTv = Utils.findRequiredViewAsType(source, R.id.close_tutorial_dialog_question_tv, "field 'questionTv'", TitleTextView.class);
    view = Utils.findRequiredView(source, R.id.close_tutorial_dialog_yes_btn, "field 'yesBtn' and method 'onYes'");
    // The found view is checked to be a TextButton before it is assigned.
    target.yesBtn = Utils.castView(view, R.id.close_tutorial_dialog_yes_btn, "field 'yesBtn'", TextButton.class);
    view2131624221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYes();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_tutorial_dialog_no_btn, "field 'noBtn' and method 'onNo'");
    target.noBtn = Utils.castView(view, R.id.close_tutorial_dialog_no_btn, "field 'noBtn'", TextButton.class);
    view2131624220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNo();
      }
    });
    // The checkbox is only read, in onYes, so it needs no listener.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.close_tutorial_dialog_checkbox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag and is cleared last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.questionTv = null;
    target.yesBtn = null;
    target.noBtn = null;
    target.checkBox = null;

    // Removing the listeners keeps the views from calling into the fragment after unbind.
    view2131624221.setOnClickListener(null);
    view2131624221 = null;
    view2131624220.setOnClickListener(null);
    view2131624220 = null;

    this.target = null;
  }
}
