/*
 * Fills a TracksAdapter.ViewHolder's name label, play button and delete button from a row view,
 * and clears them again on unbind. The constructor throws if any id is missing or has the wrong
 * type, and a second unbind throws IllegalStateException.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.playbackplayer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.christmas.R;

public class TracksAdapter$ViewHolder_ViewBinding<T extends TracksAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TracksAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.entry_playback_player_song_name_tv, "field 'name'", TextView.class);
    target.playButton = Utils.findRequiredViewAsType(source, R.id.entry_playback_player_play_btn, "field 'playButton'", ImageButton.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.entry_playback_player_delete_btn, "field 'deleteButton'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.playButton = null;
    target.deleteButton = null;

    this.target = null;
  }
}
