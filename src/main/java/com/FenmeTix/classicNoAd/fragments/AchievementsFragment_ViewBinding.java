/*
 * Wires an AchievementsFragment to its layout. It sets the fragment's RecyclerView field and hooks
 * the leaderboard and back buttons to onLeaderboard and onBack through debounced click listeners.
 * The two button views are held only here, so that unbind can remove their listeners. unbind then
 * clears the fragment's field and the target, and it throws if called a second time.
 */
package com.FenmeTix.classicNoAd.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.pianotiles.R;

public class AchievementsFragment_ViewBinding<T extends AchievementsFragment> implements Unbinder {
  protected T target;

  private View leaderboardView;

  private View backView;

  @UiThread
  public AchievementsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.achievementsRV = Utils.findRequiredViewAsType(source, R.id.achievements_fragment_rv, "field 'achievementsRV'", RecyclerView.class);
    // The buttons have no matching fragment field, so each view is found without a type check and
    // kept only in this binding.
    view = Utils.findRequiredView(source, R.id.fragment_achievement_leaderboard_ib, "method 'onLeaderboard'");
    leaderboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeaderboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_achievement_back_ib, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
 
    target.achievementsRV = null;

    // Removing the listeners stops a view that stays alive from calling the fragment after
    // unbinding.
    leaderboardView.setOnClickListener(null);
    leaderboardView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
