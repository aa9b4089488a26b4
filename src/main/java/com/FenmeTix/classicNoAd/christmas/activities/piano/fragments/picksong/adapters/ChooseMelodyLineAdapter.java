/*
 * Lets the user pick one track of a song. The row index in chosen drives the highlight in
 * onBindViewHolder, and the matching track id goes to the listener both at construction and on
 * each tap.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.adapters;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.preferences.Session;
import com.FenmeTix.service.model.TracksSort;

import java.util.ArrayList;

/**
 * Lists a song's tracks (instrument name and how often others chose it) for picking the melody
 * line; the chosen row is highlighted and its track position reported through the listener. The
 * line last chosen for the song, or else the first row, starts chosen.
 */
public class ChooseMelodyLineAdapter extends RecyclerView.Adapter<ChooseMelodyLineAdapter.ViewHolder> {

    private Context ctx;
    private ChooseMelodyListener callback;
    private ArrayList<TracksSort> tracks;
    /**
     * A row index, not a track id; it stays 0 unless the constructor finds the saved track.
     */
    private int chosen;

    public interface ChooseMelodyListener {
        void onTrackChosen(int trackId);
    }

    public ChooseMelodyLineAdapter(ChooseMelodyListener listener, ArrayList<TracksSort> tracks, Context ctx, int songId) {
        this.ctx = ctx;
        callback = listener;
        this.tracks = tracks;
        // Example: a saved id of 5 with rows holding ids 2, 5 and 9 gives chosen = 1; with no 5
        // present chosen stays 0. If an id appears twice, the last match wins.
        int last = Session.getInstance(ctx).getCurrentMelodyLine(songId);
        for (int i = 0; i < tracks.size(); i++) {
            if (tracks.get(i).getTrack().second == last) chosen = i;
        }
        // The listener is called during construction, so it must be ready before the adapter is
        // built; an empty list reports nothing.
        if (!tracks.isEmpty()) callback.onTrackChosen(tracks.get(chosen).getTrack().second);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.entry_choose_melody_line, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        final TracksSort track = tracks.get(position);
        viewHolder.name.setText(track.getTrack().first + " (" + track.getCounter() + ")");
        // The colour is set in both cases so a recycled row does not keep an old highlight.
        viewHolder.name.setBackgroundColor(ContextCompat.getColor(ctx, position == chosen ? R.color.modes_chosen : R.color.background));
        viewHolder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chosen = viewHolder.getAdapterPosition();
                callback.onTrackChosen(track.getTrack().second);
                // The full refresh rebinds every row, which moves the highlight from the old row
                // to the new one.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return tracks.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        public ViewHolder(View rowView) {
            super(rowView);
            // The cast relies on the root of entry_choose_melody_line being the TextView itself.
            name = (TextView) rowView;
        }
    }
}
