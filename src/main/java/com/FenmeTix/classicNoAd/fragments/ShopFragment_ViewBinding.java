/*
 * Connects a ShopFragment to its inflated layout and later disconnects it. The constructor stores
 * the grid, the three text views and the seek bar in the fragment's fields. It also gives the back
 * and OK buttons debouncing click listeners that call onBack and onOK. unbind nulls those fields,
 * removes both listeners and clears target, so it can succeed only once.
 */
package com.FenmeTix.classicNoAd.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.views.LightTextView;

public class ShopFragment_ViewBinding<T extends ShopFragment> implements Unbinder {
  protected T target;

  /**
   * This and the next field hold the back and OK buttons only so unbind can detach their
   * listeners.
   */
  private View view2131493180;

  private View view2131493179;

  @UiThread
  public ShopFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has another class; the
    // quoted text names the member in that message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.shop_fragment_rv, "field 'rv'", RecyclerView.class);
    target.notAvailableTv = Utils.findRequiredViewAsType(source, R.id.shop_fragment_not_available_tv, "field 'notAvailableTv'", LightTextView.class);
    target.gemsValueTv = Utils.findRequiredViewAsType(source, R.id.fragment_shop_gems_value_tv, "field 'gemsValueTv'", LightTextView.class);
    target.notesValueTv = Utils.findRequiredViewAsType(source, R.id.fragment_shop_notes_value_tv, "field 'notesValueTv'", LightTextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.shop_fragment_position_seekbar, "field 'seekBar'", SeekBar.class);
    View view = Utils.findRequiredView(source, R.id.fragment_shop_back_ib, "method 'onBack'");
    view2131493180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_shop_ok_ib, "method 'onOK'");
    view2131493179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOK();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the
    // already-nulled button fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.notAvailableTv = null;
    target.gemsValueTv = null;
    target.notesValueTv = null;
    target.seekBar = null;

    // Detaching the listeners first means a later click on a still-attached button cannot reach
    // onBack or onOK of the unbound fragment.
    view2131493180.setOnClickListener(null);
    view2131493180 = null;
    view2131493179.setOnClickListener(null);
    view2131493179 = null;

    this.target = null;
  }
}
