/*
 * Wires DailyRewardDialogFragment's views and clicks for ButterKnife. The constructor looks up
 * each bound view in the inflated layout by id, stores it in the fragment's fields, and attaches
 * click listeners that forward to the fragment's handler methods. It also keeps its own reference
 * to every view that got a listener, so that unbind can later detach those listeners and clear the
 * fragment's fields. The constructor must run before the fragment reads any bound field, and
 * unbind can succeed only once for each binding.
 */
package com.FenmeTix.classicNoAd.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.views.DialogLayout;
import com.FenmeTix.classicNoAd.views.TextButton;

public class DailyRewardDialogFragment_ViewBinding<T extends DailyRewardDialogFragment> implements Unbinder {
  /**
   * The fragment that receives the views; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * Each view that got a click listener is kept here only so unbind can remove the listener; back
   * and close have no field on the fragment at all.
   */
  private View day1ButtonView;

  private View day2ButtonView;

  private View day3ButtonView;

  private View day4ButtonView;

  private View day5ButtonView;

  private View day6ButtonView;

  private View day7ButtonView;

  private View backView;

  private View closeView;

  /**
   * Runs on the UI thread with the inflated root as source. findRequiredView and
   * findRequiredViewAsType throw if an id is absent or the view has another type, so a layout
   * missing any of these ids fails here rather than later with a null field.
   */
  @UiThread
  public DailyRewardDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every id that needs both a fragment field and a listener.
    View view;
    target.day1activeRl = Utils.findRequiredViewAsType(source, R.id.dialog_daily_reward_day1_active, "field 'day1activeRl'", RelativeLayout.class);
    target.day2activeRl = Utils.findRequiredViewAsType(source, R.id.dialog_daily_reward_day2_active, "field 'day2activeRl'", RelativeLayout.class);
    target.day3activeRl = Utils.findRequiredViewAsType(source, R.id.dialog_daily_reward_day3_active, "field 'day3activeRl'", RelativeLayout.class);
    target.day4activeRl = Utils.findRequiredViewAsType(source, R.id.dialog_daily_reward_day4_active, "field 'day4activeRl'", RelativeLayout.class);
    target.day5activeRl = Utils.findRequiredViewAsType(source, R.id.dialog_daily_reward_day5_active, "field 'day5activeRl'", RelativeLayout.class);
    target.day6activeRl = Utils.findRequiredViewAsType(source, R.id.dialog_daily_reward_day6_active, "field 'day6activeRl'", RelativeLayout.class);
    target.day7activeRl = Utils.findRequiredViewAsType(source, R.id.dialog_daily_reward_day7_active, "field 'day7activeRl'", RelativeLayout.class);
    // The description names both the field and the method, so a failed lookup reports which
    // binding needed the view.
    view = Utils.findRequiredView(source, R.id.dialog_daily_reward_day1_button, "field 'day1Btn' and method 'onButton1Click'");
    target.day1Btn = Utils.castView(view, R.id.dialog_daily_reward_day1_button, "field 'day1Btn'", TextButton.class);
    day1ButtonView = view;
    // DebouncingOnClickListener drops further clicks, across all such listeners, until the main
    // thread runs the re-enable posted by the first one, so a quick double tap calls
    // onButton1Click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_daily_reward_day2_button, "field 'day2Btn' and method 'onButton2Click'");
    target.day2Btn = Utils.castView(view, R.id.dialog_daily_reward_day2_button, "field 'day2Btn'", TextButton.class);
    day2ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_daily_reward_day3_button, "field 'day3Btn' and method 'onButton3Click'");
    target.day3Btn = Utils.castView(view, R.id.dialog_daily_reward_day3_button, "field 'day3Btn'", TextButton.class);
    day3ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton3Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_daily_reward_day4_button, "field 'day4Btn' and method 'onButton4Click'");
    target.day4Btn = Utils.castView(view, R.id.dialog_daily_reward_day4_button, "field 'day4Btn'", TextButton.class);
    day4ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton4Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_daily_reward_day5_button, "field 'day5Btn' and method 'onButton5Click'");
    target.day5Btn = Utils.castView(view, R.id.dialog_daily_reward_day5_button, "field 'day5Btn'", TextButton.class);
    day5ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton5Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_daily_reward_day6_button, "field 'day6Btn' and method 'onButton6Click'");
    target.day6Btn = Utils.castView(view, R.id.dialog_daily_reward_day6_button, "field 'day6Btn'", TextButton.class);
    day6ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton6Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_daily_reward_day7_button, "field 'day7Btn' and method 'onButton7Click'");
    target.day7Btn = Utils.castView(view, R.id.dialog_daily_reward_day7_button, "field 'day7Btn'", TextButton.class);
    day7ButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButton7Click();
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.dialog_daily_layout, "field 'layout'", DialogLayout.class);
    // Back and close only get listeners and no fragment field, so a plain findRequiredView with no
    // cast is enough.
    view = Utils.findRequiredView(source, R.id.dialog_fragment_daily_reward_back_ib, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_fragment_daily_reward_close_ib, "method 'onClose'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's fields stops it holding on to the old view tree; the fragment must
    // not read them after this.
    target.day1activeRl = null;
    target.day2activeRl = null;
    target.day3activeRl = null;
    target.day4activeRl = null;
    target.day5activeRl = null;
    target.day6activeRl = null;
    target.day7activeRl = null;
    target.day1Btn = null;
    target.day2Btn = null;
    target.day3Btn = null;
    target.day4Btn = null;
    target.day5Btn = null;
    target.day6Btn = null;
    target.day7Btn = null;
    target.layout = null;

    // Each listener is removed before its view reference is dropped, because the listeners capture
    // target and would otherwise keep the fragment reachable through the views.
    day1ButtonView.setOnClickListener(null);
    day1ButtonView = null;
    day2ButtonView.setOnClickListener(null);
    day2ButtonView = null;
    day3ButtonView.setOnClickListener(null);
    day3ButtonView = null;
    day4ButtonView.setOnClickListener(null);
    day4ButtonView = null;
    day5ButtonView.setOnClickListener(null);
    day5ButtonView = null;
    day6ButtonView.setOnClickListener(null);
    day6ButtonView = null;
    day7ButtonView.setOnClickListener(null);
    day7ButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    // target is cleared last, which marks the binding as spent for the check at the top.
    this.target = null;
  }
}
