/*
 * Connects a songs-list header holder to its layout by finding the required NativeExpressAdView by
 * id and storing it in the holder's adView field. unbind clears that field and may run only once.
 */
package com.FenmeTix.classicNoAd.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.pianotiles.R;
import com.google.android.gms.ads.NativeExpressAdView;

public class SongsListAdapter$ViewHeaderHolder_ViewBinding<T extends SongsListAdapter.ViewHeaderHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SongsListAdapter$ViewHeaderHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.adView = Utils.findRequiredViewAsType(source, R.id.achievements_fragment_adview, "field 'adView'", NativeExpressAdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Once unbind has cleared target, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adView = null;

    this.target = null;
  }
}
