/*
 * Binds the header holder's ad view from the header row by id and clears it on unbind. The layout
 * must contain that view, because the required lookup fails otherwise.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.christmas.R;
import com.google.android.gms.ads.NativeExpressAdView;

public class PickSongListAdapter$ViewHeaderHolder_ViewBinding<T extends PickSongListAdapter.ViewHeaderHolder> implements Unbinder
    {
    protected T target;

    @UiThread
    public PickSongListAdapter$ViewHeaderHolder_ViewBinding(T target, View source)
        {
        this.target = target;

        target.adView = Utils.findRequiredViewAsType(source, R.id.achievements_fragment_adview, "field 'adView'", NativeExpressAdView.class);
        }

    @Override
    @CallSuper
    public void unbind()
        {
        T target = this.target;
        // A second unbind finds the target cleared and throws instead of passing quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.adView = null;

        this.target = null;
        }
    }
