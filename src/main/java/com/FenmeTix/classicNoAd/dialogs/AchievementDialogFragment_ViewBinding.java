/*
 * Fills the achievement fragment's layout and nameTv fields from the source view and wires three
 * debounced buttons to onClose, onBack and onLeaderboard. unbind undoes each step and works once,
 * because it clears target. The button views are kept only so unbind can detach their listeners.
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

/**
 * Binds the achievement dialog's layout and name, and its close, back and leaderboard buttons.
 */
public class AchievementDialogFragment_ViewBinding<T extends AchievementDialogFragment> implements Unbinder {
  protected T target;

  private View closeView;

  private View backView;

  private View leaderboardView;

  @UiThread
  public AchievementDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // text names the field in that message.
    target.layout = Utils.findRequiredViewAsType(source, R.id.dialog_achievement_layout, "field 'layout'", DialogLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.dialog_achievement_name_tv, "field 'nameTv'", LightTextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_achievement_close_ib, "method 'onClose'");
    closeView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a double tap runs onClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_achievement_back_btn, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_achievement_leaderboard, "method 'onLeaderboard'");
    leaderboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeaderboard();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout = null;
    target.nameTv = null;

    // Listeners come off before the references go, so a late click cannot reach a fragment whose
    // fields are already null.
    closeView.setOnClickListener(null);
    closeView = null;
    backView.setOnClickListener(null);
    backView = null;
    leaderboardView.setOnClickListener(null);
    leaderboardView = null;

    this.target = null;
  }
}
