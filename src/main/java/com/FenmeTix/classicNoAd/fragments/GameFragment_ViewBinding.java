/*
 * Assigns GameFragment's nine view fields from the inflated layout by id and clears them again on
 * unbind. Each lookup throws if its id is missing or the view has a different class, naming the
 * field in the message. No click listeners are attached, so unbind only nulls the fields and the
 * target. A second unbind throws IllegalStateException.
 */
package com.FenmeTix.classicNoAd.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.views.LightTextView;
import com.FenmeTix.classicNoAd.views.PianoView;

public class GameFragment_ViewBinding<T extends GameFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GameFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup reads only source and writes one field, so the order of these assignments has no
    // effect.
    target.scoreView = Utils.findRequiredViewAsType(source, R.id.fragment_game_score_view, "field 'scoreView'", LightTextView.class);
    target.pianoView = Utils.findRequiredViewAsType(source, R.id.fragment_game_piano_view, "field 'pianoView'", PianoView.class);
    target.star1iv = Utils.findRequiredViewAsType(source, R.id.game_fragment_star1_iv, "field 'star1iv'", ImageView.class);
    target.star2iv = Utils.findRequiredViewAsType(source, R.id.game_fragment_star2_iv, "field 'star2iv'", ImageView.class);
    target.star3iv = Utils.findRequiredViewAsType(source, R.id.game_fragment_star3_iv, "field 'star3iv'", ImageView.class);
    target.crown1iv = Utils.findRequiredViewAsType(source, R.id.game_fragment_crown1_iv, "field 'crown1iv'", ImageView.class);
    target.crown2iv = Utils.findRequiredViewAsType(source, R.id.game_fragment_crown2_iv, "field 'crown2iv'", ImageView.class);
    target.crown3iv = Utils.findRequiredViewAsType(source, R.id.game_fragment_crown3_iv, "field 'crown3iv'", ImageView.class);
    target.gameOverLl = Utils.findRequiredViewAsType(source, R.id.game_fragment_gameover_ll, "field 'gameOverLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target is the only record that the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
 
    // From here on these fields are null, so fragment code must not touch them after unbind.
    target.scoreView = null;
    target.pianoView = null;
    target.star1iv = null;
    target.star2iv = null;
    target.star3iv = null;
    target.crown1iv = null;
    target.crown2iv = null;
    target.crown3iv = null;
    target.gameOverLl = null;

    this.target = null;
  }
}
