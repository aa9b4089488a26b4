/*
 * Connects ContinueGameDialogFragment's layout and price-button fields and its three click
 * handlers to the inflated views, and undoes that on unbind. Each clickable view gets a debouncing
 * listener that calls onYes, onNo or onClose, and is kept in a field so that unbind can clear it.
 */
package com.FenmeTix.classicNoAd.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.views.DialogLayout;
import com.FenmeTix.classicNoAd.views.TextButton;

public class ContinueGameDialogFragment_ViewBinding<T extends ContinueGameDialogFragment> implements Unbinder {
  protected T target;

  private View view2131493057;

  private View view2131493058;

  private View view2131493054;

  @UiThread
  public ContinueGameDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.layout = Utils.findRequiredViewAsType(source, R.id.dialog_rate_layout, "field 'layout'", DialogLayout.class);
    // One lookup both fills the priceButton field and wires the button to onYes.
    view = Utils.findRequiredView(source, R.id.dialog_fragment_play_again_rate_ib, "field 'priceButton' and method 'onYes'");
    target.priceButton = Utils.castView(view, R.id.dialog_fragment_play_again_rate_ib, "field 'priceButton'", TextButton.class);
    view2131493057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYes();
      }
    });
    // The later and close buttons have no fields in the fragment; only their listeners are set
    // here.
    view = Utils.findRequiredView(source, R.id.dialog_fragment_play_again_later_ib, "method 'onNo'");
    view2131493058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNo();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_fragment_play_again_close_ib, "method 'onClose'");
    view2131493054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layout = null;
    target.priceButton = null;

    view2131493057.setOnClickListener(null);
    view2131493057 = null;
    view2131493058.setOnClickListener(null);
    view2131493058 = null;
    view2131493054.setOnClickListener(null);
    view2131493054 = null;

    this.target = null;
  }
}
