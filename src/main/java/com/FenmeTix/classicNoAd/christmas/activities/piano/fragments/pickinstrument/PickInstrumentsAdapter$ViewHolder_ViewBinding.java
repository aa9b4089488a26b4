/*
 * Fills the four view fields of one instrument row's ViewHolder from the row's view, and nulls
 * them again on unbind. No listeners are set here; the adapter attaches them each time a row is
 * bound.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.pickinstrument;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.christmas.R;

public class PickInstrumentsAdapter$ViewHolder_ViewBinding<T extends PickInstrumentsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Runs on the UI thread; any missing id makes the lookup throw with the quoted field name.
   */
  @UiThread
  public PickInstrumentsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mSqrBtn = Utils.findRequiredViewAsType(source, R.id.entry_pick_instrument_btn, "field 'mSqrBtn'", ImageButton.class);
    target.mSqrBlockade = Utils.findRequiredViewAsType(source, R.id.entry_pick_instrument_blockade_rl, "field 'mSqrBlockade'", RelativeLayout.class);
    target.mInstrumentName = Utils.findRequiredViewAsType(source, R.id.entry_pick_instrument_name_tv, "field 'mInstrumentName'", TextView.class);
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.entry_pick_instrument_check_rl, "field 'mCheck'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSqrBtn = null;
    target.mSqrBlockade = null;
    target.mInstrumentName = null;
    target.mCheck = null;

    this.target = null;
  }
}
