/*
 * Binds the three views of a background-music row into a ViewHolder's fields and clears them again
 * in unbind, so the holder's name, play and edit views can be used only between construction and
 * unbind.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.pickbackgroundmusic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.christmas.R;

public class PickBackgroundMusicListAdapter$ViewHolder_ViewBinding<T extends PickBackgroundMusicListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PickBackgroundMusicListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type; the
    // quoted text names the field in that error.
    target.name = Utils.findRequiredViewAsType(source, R.id.entry_pick_background_music_song_namt_tv, "field 'name'", TextView.class);
    target.playButton = Utils.findRequiredViewAsType(source, R.id.entry_pick_background_music_play_ib, "field 'playButton'", ImageButton.class);
    target.editButton = Utils.findRequiredViewAsType(source, R.id.entry_pick_background_music_edit_ib, "field 'editButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.playButton = null;
    target.editButton = null;

    this.target = null;
  }
}
