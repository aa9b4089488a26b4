/*
 * Shows a list of external songs in a RecyclerView, one row per song with its title and a download
 * button. onCreateViewHolder inflates each row and onBindViewHolder fills it. A button tap hands
 * the song's page id and title to the DownloadListener given to the constructor. The adapter keeps
 * the caller's list reference rather than a copy, so changes to that list show only after the
 * caller notifies the adapter.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.service.model.ExternalSong;
import com.FenmeTix.views.TitleTextView;

import java.util.ArrayList;

public class DownloadSongAdapter extends RecyclerView.Adapter<DownloadSongAdapter.ViewHolder>
    {
    private Context ctx;
    private ArrayList<ExternalSong> songsList;
    private DownloadListener callback;

    public DownloadSongAdapter(Context ctx, ArrayList<ExternalSong> songsList, DownloadListener callback)
        {
        this.ctx = ctx;
        this.songsList = songsList;
        this.callback = callback;
        }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type)
        {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.entry_download_song, viewGroup, false);
        return new ViewHolder(view);
        }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position)
        {
        // The listener keeps the position from this bind and reads the song from the list only
        // when the button is tapped.
        viewHolder.downloadButton.setOnClickListener(new View.OnClickListener()
            {
            @Override
            public void onClick(View v)
                {
                ExternalSong song = songsList.get(position);
                callback.onDownloadClicked(song.getPageId(),song.getTitle());
                }
            });
        viewHolder.songNameTv.setText(songsList.get(position).getTitle());
        }

    @Override
    public int getItemCount()
        {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return songsList != null ? songsList.size() : 0;
        }

    public class ViewHolder extends RecyclerView.ViewHolder
        {

        @BindView(R.id.entry_download_song_name_tv)
        TitleTextView songNameTv;
        @BindView(R.id.entry_download_btn)
        ImageButton downloadButton;

        public ViewHolder(View rowView)
            {
            super(rowView);
            ButterKnife.bind(this, rowView);
            }
        }

    /**
     * Receives each download tap with the tapped song's page id and title.
     */
    public interface DownloadListener
        {
        void onDownloadClicked(int id, String title);
        }
    }
