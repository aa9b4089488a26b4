/*
 * Fills a credits row holder's two text views from its row view and clears them again on unbind.
 * One binding object serves exactly one holder.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.credits;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.christmas.R;

public class CreditsAdapter$ViewHolder_ViewBinding<T extends CreditsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CreditsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view is not a
    // TextView, and the quoted label names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.entry_credits_title_tv, "field 'title'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.entry_credits_text_tv, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.text = null;

    this.target = null;
  }
}
