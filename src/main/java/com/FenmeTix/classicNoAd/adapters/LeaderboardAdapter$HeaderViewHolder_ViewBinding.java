/*
 * Binds the podium part of the leaderboard header. For each of the first, second and third places,
 * the constructor finds an image view and two text views by id under the header row and stores
 * them on the LeaderboardAdapter.HeaderViewHolder. Unbind sets all nine references back to null
 * before dropping the holder, so a second unbind throws.
 */
package com.FenmeTix.classicNoAd.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.pianotiles.R;

public class LeaderboardAdapter$HeaderViewHolder_ViewBinding<T extends LeaderboardAdapter.HeaderViewHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public LeaderboardAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookups run place by place. A missing id or a view of the wrong type throws with the
    // quoted field name and ends the constructor there, leaving the later fields unset.
    target.firstIv = Utils.findRequiredViewAsType(source, R.id.fragment_highscores_first_image_iv, "field 'firstIv'", ImageView.class);
    target.firstTv = Utils.findRequiredViewAsType(source, R.id.fragment_highscores_first_name_tv, "field 'firstTv'", TextView.class);
    target.firstScoreTv = Utils.findRequiredViewAsType(source, R.id.fragment_highscores_first_score_tv, "field 'firstScoreTv'", TextView.class);
    target.secondIv = Utils.findRequiredViewAsType(source, R.id.fragment_highscores_second_image_iv, "field 'secondIv'", ImageView.class);
    target.secondTv = Utils.findRequiredViewAsType(source, R.id.fragment_highscores_second_name_tv, "field 'secondTv'", TextView.class);
    target.secondScoreTv = Utils.findRequiredViewAsType(source, R.id.fragment_highscores_second_score_tv, "field 'secondScoreTv'", TextView.class);
    target.thirdIv = Utils.findRequiredViewAsType(source, R.id.fragment_highscores_third_image_iv, "field 'thirdIv'", ImageView.class);
    target.thirdTv = Utils.findRequiredViewAsType(source, R.id.fragment_highscores_third_name_tv, "field 'thirdTv'", TextView.class);
    target.thirdScoreTv = Utils.findRequiredViewAsType(source, R.id.fragment_highscores_third_score_tv, "field 'thirdScoreTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.firstIv = null;
    target.firstTv = null;
    target.firstScoreTv = null;
    target.secondIv = null;
    target.secondTv = null;
    target.secondScoreTv = null;
    target.thirdIv = null;
    target.thirdTv = null;
    target.thirdScoreTv = null;

    // Nulling the target last is what makes the guard above reject repeated calls.
    this.target = null;
  }
}
