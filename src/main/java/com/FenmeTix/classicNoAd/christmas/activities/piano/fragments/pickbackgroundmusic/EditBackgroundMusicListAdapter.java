/*
 * Lists tracks in a RecyclerView and reports each tap to a listener. Each row shows a track's
 * label and is dimmed when its id is in the disabled list. The adapter only reads both lists, so
 * whoever changes them must notify it before rows redraw.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.pickbackgroundmusic;

import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.FenmeTix.classicNoAd.christmas.R;

import java.util.ArrayList;

/**
 * One row per track of the edited file, named by its instrument. A tap passes the track position
 * and the row back through ElementListener; disabled tracks are shown faded.
 */
public class EditBackgroundMusicListAdapter extends RecyclerView.Adapter<EditBackgroundMusicListAdapter.ViewHolder> {

    private ElementListener callback;
    /**
     * first is the shown label; second is the track id that is passed back on tap and looked up in
     * disabledTracks.
     */
    private ArrayList<Pair<String,Integer>> tracks;
    /**
     * Holds track ids, not row positions; contains compares them by Integer equality.
     */
    private ArrayList<Integer> disabledTracks;

    public EditBackgroundMusicListAdapter(ElementListener listener, ArrayList<Pair<String,Integer>> tracks, ArrayList<Integer> disabledTracks) {
        callback = listener;
        this.tracks = tracks;
        this.disabledTracks = disabledTracks;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.entry_edit_background_music, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        final Pair<String,Integer> track = tracks.get(position);

        viewHolder.name.setText(track.first);
        // Alpha is set in both cases because holders are recycled: a row reused after showing a
        // disabled track would otherwise stay at 0.3.
        viewHolder.itemView.setAlpha(disabledTracks.contains(track.second) ? 0.3f : 1.0f);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped track's id and its row view go to the listener; the adapter changes
                // neither list here, so the dimming stays as it is until the rows are rebound.
                callback.onTrackDeleted(track.second, viewHolder.itemView);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tracks.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.entry_edit_background_music_name_tv)
        TextView name;

        public ViewHolder(View rowView) {
            super(rowView);
            ButterKnife.bind(this, rowView);
        }
    }

    public interface ElementListener {
        void onTrackDeleted(int trackId, View v);
    }
}
