/*
 * Connects ResultDialogFragment's views and click handlers to an inflated layout and removes those
 * connections on unbind. The constructor looks up six views into the fragment's fields and
 * attaches four debounced click listeners, each forwarding to one fragment method. The clickable
 * views are kept in fields so unbind can detach their listeners. unbind may run only once: a
 * second call finds target null and throws IllegalStateException.
 */
package com.FenmeTix.classicNoAd.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.views.DialogLayout;
import com.FenmeTix.classicNoAd.views.LightTextView;

public class ResultDialogFragment_ViewBinding<T extends ResultDialogFragment> implements Unbinder {
  /**
   * The fragment being bound; it is set to null at the end of unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * These clickable views are held only so that unbind can remove their listeners.
   */
  private View view2131493078;

  private View view2131493069;

  private View view2131493080;

  private View view2131493079;

  @UiThread
  public ResultDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type, so the layout must
    // contain every one of these views.
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.dialog_fragment_result_score_value_tv, "field 'scoreTv'", LightTextView.class);
    target.pointsTv = Utils.findRequiredViewAsType(source, R.id.dialog_fragment_result_points_value_tv, "field 'pointsTv'", LightTextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.dialog_result_layout, "field 'layout'", DialogLayout.class);
    target.contentLl = Utils.findRequiredViewAsType(source, R.id.dialog_fragment_result_content_ll, "field 'contentLl'", LinearLayout.class);
    target.multiplierTv = Utils.findRequiredViewAsType(source, R.id.dialog_fragment_result_multiplier_tv, "field 'multiplierTv'", TextView.class);
    target.multiplierLl = Utils.findRequiredViewAsType(source, R.id.dialog_fragment_multiplier_ll, "field 'multiplierLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_fragment_result_back_ib, "method 'onBack'");
    view2131493078 = view;
    // A debounced listener ignores a click that arrives before the previous debounced click has
    // been handled, so one tap cannot run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_fragment_result_close_ib, "method 'onClose'");
    view2131493069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_fragment_result_leaderboard_ib, "method 'onLeaderboard'");
    view2131493080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeaderboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_fragment_result_again_ib, "method 'onAgain'");
    view2131493079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls the view fields so the fragment no longer holds on to the torn-down view hierarchy.
    target.scoreTv = null;
    target.pointsTv = null;
    target.layout = null;
    target.contentLl = null;
    target.multiplierTv = null;
    target.multiplierLl = null;

    // Each listener is removed before its view reference is dropped, so the buttons stop calling
    // into the fragment.
    view2131493078.setOnClickListener(null);
    view2131493078 = null;
    view2131493069.setOnClickListener(null);
    view2131493069 = null;
    view2131493080.setOnClickListener(null);
    view2131493080 = null;
    view2131493079.setOnClickListener(null);
    view2131493079 = null;

    this.target = null;
  }
}
