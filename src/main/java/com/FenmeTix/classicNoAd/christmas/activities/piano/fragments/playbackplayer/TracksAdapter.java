/*
 * Shows one row per recording file, using the file name without its extension as the label. Each
 * row forwards play and delete taps to an ElementListener together with that row's File. Item ids
 * are simply positions.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.playbackplayer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.globals.Global;

import java.io.File;
import java.util.ArrayList;

public class TracksAdapter extends RecyclerView.Adapter<TracksAdapter.ViewHolder> {

    ArrayList<File> files;
    Context ctx;
    ElementListener callback;
    Boolean reset = false;

    public TracksAdapter(Context ctx, ArrayList<File> files, ElementListener listener) {
        this.ctx = ctx;
        this.files = files;
        this.callback = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.entry_playback_player, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final String name = files.get(position).getName();
        // replace removes every occurrence of the extension string in the name, not only the one
        // at the end.
        final String song = name.replace(Global.MIDI_NOTES_EXTENSION, "");

        viewHolder.name.setText(song);
        viewHolder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound, and files.get(position) is looked up
                // when the tap happens.
                resetPlayImages();
                // The row's own button is passed so the listener can switch its icon between play
                // and stop.
                callback.onSongPickedToPlay(files.get(position), viewHolder.playButton);
            }
        });

        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cleaned display name is passed so the delete dialog can show it.
                callback.onSongPickedToDelete(files.get(position), song);
            }
        });
    }

    private void resetPlayImages() {
        reset = true;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    /**
     * PlaybackPlayerFragment implements this interface to receive row taps.
     */
    public interface ElementListener {
        void onSongPickedToPlay(File file, ImageButton button);

        void onSongPickedToDelete(File file, String name);
    }


    /**
     * An inner class whose three fields are filled by ButterKnife.bind in the constructor, through
     * TracksAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.entry_playback_player_song_name_tv)
        TextView name;

        @BindView(R.id.entry_playback_player_play_btn)
        ImageButton playButton;

        @BindView(R.id.entry_playback_player_delete_btn)
        ImageButton deleteButton;

        public ViewHolder(View rowView) {
            super(rowView);

            ButterKnife.bind(this, rowView);
        }
    }
}
