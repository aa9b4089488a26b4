/*
 * Looks up the name text view for one background-music row holder and nulls it again on unbind,
 * refusing a second unbind with an exception.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.pickbackgroundmusic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.christmas.R;

public class EditBackgroundMusicListAdapter$ViewHolder_ViewBinding<T extends EditBackgroundMusicListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EditBackgroundMusicListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the row layout lacks this id or the view is not a TextView; the quoted label names
    // the field in that error.
    target.name = Utils.findRequiredViewAsType(source, R.id.entry_edit_background_music_name_tv, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;

    this.target = null;
  }
}
