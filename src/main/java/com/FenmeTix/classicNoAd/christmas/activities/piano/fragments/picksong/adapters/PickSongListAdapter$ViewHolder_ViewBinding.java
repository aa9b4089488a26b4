/*
 * Looks up the eight views of a song-pick row by id, stores them in the row holder's fields, and
 * clears them all on unbind. Every lookup is required. A layout that lacks any of these ids, or
 * holds a different view type under one, therefore fails when the binding is built rather than
 * later in onBindViewHolder.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.christmas.R;

public class PickSongListAdapter$ViewHolder_ViewBinding<T extends PickSongListAdapter.ViewHolder> implements Unbinder
    {
    protected T target;

    @UiThread
    public PickSongListAdapter$ViewHolder_ViewBinding(T target, View source)
        {
        this.target = target;

        // The quoted field name only labels the error raised when this view is missing or has the
        // wrong type.
        target.name = Utils.findRequiredViewAsType(source, R.id.entry_pick_song_song_name_tv, "field 'name'", TextView.class);
        target.buyButton = Utils.findRequiredViewAsType(source, R.id.entry_pick_song_buy_ib, "field 'buyButton'", ImageButton.class);
        target.learnButton = Utils.findRequiredViewAsType(source, R.id.entry_pick_song_learn_mode_ib, "field 'learnButton'", ImageButton.class);
        target.playButton = Utils.findRequiredViewAsType(source, R.id.entry_pick_song_play_mode_ib, "field 'playButton'", ImageButton.class);
        target.listenButton = Utils.findRequiredViewAsType(source, R.id.entry_pick_song_listen_mode_ib, "field 'listenButton'", ImageButton.class);
        target.favouritesButton = Utils.findRequiredViewAsType(source, R.id.entry_pick_song_favourites_iv, "field 'favouritesButton'", ImageButton.class);
        target.deleteButton = Utils.findRequiredViewAsType(source, R.id.entry_pick_song_delete_ib, "field 'deleteButton'", ImageButton.class);
        target.errorButton = Utils.findRequiredViewAsType(source, R.id.entry_pick_song_error_btn, "field 'errorButton'", ImageButton.class);
        }

    @Override
    @CallSuper
    public void unbind()
        {
        T target = this.target;
        // Only one unbind per binding is allowed; after the first, the target is null and this
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.name = null;
        target.buyButton = null;
        target.learnButton = null;
        target.playButton = null;
        target.listenButton = null;
        target.favouritesButton = null;
        target.deleteButton = null;
        target.errorButton = null;

        // Clearing the reference last is what marks this binding as spent for the null check
        // above.
        this.target = null;
        }
    }
