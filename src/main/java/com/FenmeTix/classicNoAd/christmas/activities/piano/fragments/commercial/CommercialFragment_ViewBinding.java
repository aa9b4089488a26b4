package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.commercial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.christmas.R;

/**
 * Connects CommercialFragment to its inflated view. It assigns the required notes TextView to the
 * fragment and attaches debounced click listeners to three required views, each calling one
 * handler on the fragment. Each clickable view is kept in a field so that unbind can remove its
 * listener. unbind then clears the fragment's TextView reference and the target. A second call to
 * unbind throws IllegalStateException.
 */
public class CommercialFragment_ViewBinding<T extends CommercialFragment> implements Unbinder {
  protected T target;

  private View view2131558847;

  private View view2131558852;

  private View view2131558850;

  @UiThread
  public CommercialFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This must be assigned during binding, because the fragment reads the TextView's line height
    // right after ButterKnife.bind returns.
    target.mNotesValueTV = Utils.findRequiredViewAsType(source, R.id.commercial_fragment_notes_value_tv, "field 'mNotesValueTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commercial_fragment_pianotiles_ll, "method 'onPianoTiles'");
    view2131558847 = view;
    // Debounced, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPianoTiles();
      }
    });
    view = Utils.findRequiredView(source, R.id.commercial_fragment_pro_ll, "method 'onPro'");
    view2131558852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPro();
      }
    });
    view = Utils.findRequiredView(source, R.id.commercial_fragment_open_ad_btn, "method 'onOpenAdBtnClick'");
    view2131558850 = view;
    // This button starts the ad flow. Debouncing here keeps a double tap from calling show() and
    // setting a listener twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenAdBtnClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fragment's view reference is dropped first, so it cannot reach a view that is being torn
    // down.
    target.mNotesValueTV = null;

    // Each stored view loses its listener before its field is nulled, so a late click cannot reach
    // the target.
    view2131558847.setOnClickListener(null);
    view2131558847 = null;
    view2131558852.setOnClickListener(null);
    view2131558852 = null;
    view2131558850.setOnClickListener(null);
    view2131558850 = null;

    // Nulling target last is what the guard at the top checks on a repeated call.
    this.target = null;
  }
}
