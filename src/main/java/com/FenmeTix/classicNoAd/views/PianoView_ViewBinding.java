/*
 * Fills a PianoView's image fields from app resources as soon as the binding is constructed, then
 * lets go of that view on unbind. Ornament images are decoded as raw Bitmaps through
 * BitmapFactory, while key and start images are loaded as Drawables resolved against the context's
 * theme.
 */
package com.FenmeTix.classicNoAd.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.pianotiles.R;

public class PianoView_ViewBinding<T extends PianoView> implements Unbinder {
  protected T target;

  @Deprecated
  @UiThread
  public PianoView_ViewBinding(T target, View source) {
    // Delegates to the Context constructor using the view's own context, so both paths load
    // identical resources.
    this(target, source.getContext());
  }

  @UiThread
  public PianoView_ViewBinding(T target, Context context) {
    this.target = target;
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // The start, mid and end ornament pieces are separate bitmaps so a key can be drawn in
    // sections.
    target.keyOrnament2x1IMG_START = BitmapFactory.decodeResource(res, R.drawable.k2x1z2_key_ornament);
    target.keyOrnament2x1IMG_END = BitmapFactory.decodeResource(res, R.drawable.k2x2z2_key_ornament);
    target.keyOrnament3x1IMG_START = BitmapFactory.decodeResource(res, R.drawable.k3x1z3_key_ornament);
    target.keyOrnament3x1IMG_MID = BitmapFactory.decodeResource(res, R.drawable.k3x2z3_repeat_key_ornamentt);
    target.keyOrnament3x1IMG_END = BitmapFactory.decodeResource(res, R.drawable.k3x3z3_key_ornament);
    target.whiteKeyIMG = Utils.getDrawable(res, theme, R.drawable.key_white);
    target.blackKeyIMG_START = Utils.getDrawable(res, theme, R.drawable.key_black_start);
    target.blackKeyIMG_END = Utils.getDrawable(res, theme, R.drawable.key_black_end);
    target.keyOrnament1x1IMG_ALL = Utils.getDrawable(res, theme, R.drawable.k1x1_key_ornament);
    target.bonusKeyIMG = Utils.getDrawable(res, theme, R.drawable.key_bonus);
    target.startKeyIMG = Utils.getDrawable(res, theme, R.drawable.key_start_plain);
    target.startKeyArrowIMG = Utils.getDrawable(res, theme, R.drawable.key_start_arrow);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the reference is dropped; the images already assigned to the target's fields stay in
    // place.
    this.target = null;
  }
}
