/*
 * Binds the single ad view of an AchievementsAdapter header row. The constructor finds the view
 * under the row and stores it in the holder's adView field, and unbind clears that field again.
 */
package com.FenmeTix.classicNoAd.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.pianotiles.R;
import com.google.android.gms.ads.NativeExpressAdView;

public class AchievementsAdapter$ViewHeaderHolder_ViewBinding<T extends AchievementsAdapter.ViewHeaderHolder>
    implements Unbinder {
  protected T target;

  @UiThread
  public AchievementsAdapter$ViewHeaderHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a NativeExpressAdView; the
    // quoted text names the field in that error.
    target.adView = Utils.findRequiredViewAsType(source, R.id.achievements_fragment_adview, "field 'adView'", NativeExpressAdView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adView = null;

    this.target = null;
  }
}
