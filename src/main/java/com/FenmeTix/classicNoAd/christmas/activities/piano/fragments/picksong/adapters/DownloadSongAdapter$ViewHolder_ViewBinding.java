/*
 * Fills a download row holder's button and title fields from its row view, and clears them again
 * on unbind. Unbind may run only once: a second call finds the target already null and throws.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.views.TitleTextView;

public class DownloadSongAdapter$ViewHolder_ViewBinding<T extends DownloadSongAdapter.ViewHolder> implements Unbinder
    {
    protected T target;

    @UiThread
    public DownloadSongAdapter$ViewHolder_ViewBinding(T target, View source)
        {
        this.target = target;

        target.downloadButton = Utils.findRequiredViewAsType(source, R.id.entry_download_btn, "field 'downloadButton'", ImageButton.class);
        target.songNameTv = Utils.findRequiredViewAsType(source, R.id.entry_download_song_name_tv, "field 'songNameTv'", TitleTextView.class);
        }

    @Override
    @CallSuper
    public void unbind()
        {
        T target = this.target;
        // A null target means unbind already ran, so a repeated call fails loudly instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.downloadButton = null;
        target.songNameTv = null;

        this.target = null;
        }
    }
