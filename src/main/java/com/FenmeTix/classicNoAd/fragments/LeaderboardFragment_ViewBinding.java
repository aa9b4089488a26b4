/*
 * Connects a LeaderboardFragment to its inflated layout: the constructor finds each view by id
 * under source, stores the typed views in the fragment's fields and wires four buttons to its
 * click handlers. The views that got listeners are kept in their own fields so unbind can detach
 * the listeners and null every reference, after which the binder cannot be used again.
 */
package com.FenmeTix.classicNoAd.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.views.LightTextView;
import com.FenmeTix.classicNoAd.views.TextButton;

public class LeaderboardFragment_ViewBinding<T extends LeaderboardFragment> implements Unbinder {
  /**
   * The fragment being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  private View view2131493159;

  private View view2131493160;

  private View view2131493156;

  private View view2131493158;

  @UiThread
  public LeaderboardFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Required lookups throw when the id is missing from the layout or the view has another type;
    // the quoted text names the field for that error.
    target.leaderboardRV = Utils.findRequiredViewAsType(source, R.id.leaderboard_fragment_rv, "field 'leaderboardRV'", RecyclerView.class);
    View view;
    // One lookup serves both the myScoresBtn field and the onMyScores click handler.
    view = Utils.findRequiredView(source, R.id.leaderboard_fragment_myscores_btn, "field 'myScoresBtn' and method 'onMyScores'");
    target.myScoresBtn = Utils.castView(view, R.id.leaderboard_fragment_myscores_btn, "field 'myScoresBtn'", TextButton.class);
    view2131493159 = view;
    // The debouncing listener drops clicks that follow the previous one too closely, so a quick
    // double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyScores();
      }
    });
    view = Utils.findRequiredView(source, R.id.leaderboard_fragment_bestscores_btn, "field 'bestScoresBtn' and method 'onBestScores'");
    target.bestScoresBtn = Utils.castView(view, R.id.leaderboard_fragment_bestscores_btn, "field 'bestScoresBtn'", TextButton.class);
    view2131493160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBestScores();
      }
    });
    target.notAvailableTv = Utils.findRequiredViewAsType(source, R.id.leaderboard_fragment_not_available_tv, "field 'notAvailableTv'", LightTextView.class);
    target.notAvailableLl = Utils.findRequiredViewAsType(source, R.id.leaderboard_fragment_not_available_ll, "field 'notAvailableLl'", LinearLayout.class);
    target.loadingPb = Utils.findRequiredViewAsType(source, R.id.fragment_leaderboard_loading_pb, "field 'loadingPb'", ProgressBar.class);
    // The world-best and back buttons have no field on the fragment; each view is kept here only
    // so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.leaderboard_fragment_world_best_btn, "method 'onBest'");
    view2131493156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBest();
      }
    });
    view = Utils.findRequiredView(source, R.id.leaderboard_fragment_back_ib, "method 'onBack'");
    view2131493158 = view;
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

    target.leaderboardRV = null;
    target.myScoresBtn = null;
    target.bestScoresBtn = null;
    target.notAvailableTv = null;
    target.notAvailableLl = null;
    target.loadingPb = null;

    // Removing each listener drops that listener's reference to the fragment along with the view
    // reference.
    view2131493159.setOnClickListener(null);
    view2131493159 = null;
    view2131493160.setOnClickListener(null);
    view2131493160 = null;
    view2131493156.setOnClickListener(null);
    view2131493156 = null;
    view2131493158.setOnClickListener(null);
    view2131493158 = null;

    this.target = null;
  }
}
