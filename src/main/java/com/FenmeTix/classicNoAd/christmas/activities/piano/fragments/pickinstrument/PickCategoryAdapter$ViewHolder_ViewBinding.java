/*
 * Binds a category row's nested instrument list and its name label into the ViewHolder's fields,
 * and sets them to null on unbind.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.pickinstrument;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.christmas.R;

public class PickCategoryAdapter$ViewHolder_ViewBinding<T extends PickCategoryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PickCategoryAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids must be present with the matching view types, or construction throws with the field
    // named in the message.
    target.categoryRv = Utils.findRequiredViewAsType(source, R.id.entry_pick_category_instruments_rv, "field 'categoryRv'", RecyclerView.class);
    target.categoryNameTv = Utils.findRequiredViewAsType(source, R.id.entry_pick_category_name_tv, "field 'categoryNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.categoryRv = null;
    target.categoryNameTv = null;

    this.target = null;
  }
}
