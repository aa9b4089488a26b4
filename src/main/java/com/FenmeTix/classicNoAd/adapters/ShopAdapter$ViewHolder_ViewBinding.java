/*
 * Connects a shop row's ViewHolder to its inflated layout. The constructor finds each required
 * view by id, casts it and stores it in the holder's fields. It also sends taps on the buy button
 * to the holder's onClickPlay. unbind undoes all of this and may run only once per binding.
 */
package com.FenmeTix.classicNoAd.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.views.LightTextView;
import com.FenmeTix.classicNoAd.views.TextButton;

public class ShopAdapter$ViewHolder_ViewBinding<T extends ShopAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the buy button after the holder's field is
   * cleared.
   */
  private View view2131493139;

  @UiThread
  public ShopAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.entry_shop_title_ltv, "field 'titleTv'", LightTextView.class);
    target.currencyIv = Utils.findRequiredViewAsType(source, R.id.entry_shop_title_currency_iv, "field 'currencyIv'", ImageView.class);
    target.itemIv = Utils.findRequiredViewAsType(source, R.id.entry_shop_item_iv, "field 'itemIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.entry_shop_buy_btn, "field 'button' and method 'onClickPlay'");
    target.button = Utils.castView(view, R.id.entry_shop_buy_btn, "field 'button'", TextButton.class);
    view2131493139 = view;
    // The debouncing listener drops repeated taps that arrive before the first one is handled,
    // then calls the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.currencyIv = null;
    target.itemIv = null;
    target.button = null;

    // Removing the listener drops the anonymous class's reference to the holder.
    view2131493139.setOnClickListener(null);
    view2131493139 = null;

    this.target = null;
  }
}
