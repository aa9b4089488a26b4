/*
 * Attaches the nickname, score and picture views of one leaderboard row to a
 * LeaderboardAdapter.ViewHolder. Unbind releases them along with the holder, after which a further
 * unbind throws.
 */
package com.FenmeTix.classicNoAd.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.views.LightTextView;

public class LeaderboardAdapter$ViewHolder_ViewBinding<T extends LeaderboardAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LeaderboardAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the row layout lacks the id or holds a different view type; the
    // quoted text names the field in that error.
    target.nickTv = Utils.findRequiredViewAsType(source, R.id.entry_leaderboard_nick_tv, "field 'nickTv'", LightTextView.class);
    target.scoreTv = Utils.findRequiredViewAsType(source, R.id.entry_leaderboard_score_tv, "field 'scoreTv'", LightTextView.class);
    target.pictureIv = Utils.findRequiredViewAsType(source, R.id.entry_leaderboard_picture_iv, "field 'pictureIv'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nickTv = null;
    target.scoreTv = null;
    target.pictureIv = null;

    // Cleared last, so the guard at the top of unbind catches a second call.
    this.target = null;
  }
}
