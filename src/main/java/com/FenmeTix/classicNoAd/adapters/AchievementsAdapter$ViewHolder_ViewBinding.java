/*
 * Wires the six views of an achievement row into an AchievementsAdapter.ViewHolder. The
 * constructor finds each required view by id under the row view, casts it to the field's type and
 * assigns it. Unbind drops all six references and then the holder itself, so a binding can be
 * cleared only once.
 */
package com.FenmeTix.classicNoAd.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.views.LightTextView;

public class AchievementsAdapter$ViewHolder_ViewBinding<T extends AchievementsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AchievementsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, with the quoted field
    // name in the message. A failure stops the constructor, so the fields after it stay unset.
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.entry_achievements_name_tv, "field 'nameTV'", LightTextView.class);
    target.descriptionTV = Utils.findRequiredViewAsType(source, R.id.entry_achievements_description_tv, "field 'descriptionTV'", LightTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.entry_achievements_pb, "field 'progressBar'", ProgressBar.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.entry_achievements_pb_tv, "field 'progressTv'", LightTextView.class);
    target.prizeTv = Utils.findRequiredViewAsType(source, R.id.entry_achievements_prize_tv, "field 'prizeTv'", LightTextView.class);
    target.achievementIv = Utils.findRequiredViewAsType(source, R.id.entry_achievements_image_iv, "field 'achievementIv'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameTV = null;
    target.descriptionTV = null;
    target.progressBar = null;
    target.progressTv = null;
    target.prizeTv = null;
    target.achievementIv = null;

    // Clearing the target last makes any later unbind throw the IllegalStateException above.
    this.target = null;
  }
}
