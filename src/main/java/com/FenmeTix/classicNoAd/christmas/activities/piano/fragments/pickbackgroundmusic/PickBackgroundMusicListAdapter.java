/*
 * Shows one row per audio file path in songsList, derives a display name from each path, and
 * passes the full path back through ElementListener when a row's play or edit button is tapped.
 * The adapter keeps the list it was given instead of copying it, and a null list counts as empty.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.pickbackgroundmusic;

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

public class PickBackgroundMusicListAdapter extends RecyclerView.Adapter<PickBackgroundMusicListAdapter.ViewHolder> {

    private Context ctx;
    private ElementListener callback;
    private ArrayList<String> songsList;

    public PickBackgroundMusicListAdapter(Context ctx, ElementListener listener, ArrayList<String> songsList) {
        this.ctx=ctx;
        callback = listener;
        this.songsList=songsList;
    }

    @Override
    public PickBackgroundMusicListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.entry_pick_background_music, viewGroup, false);
        return new PickBackgroundMusicListAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PickBackgroundMusicListAdapter.ViewHolder viewHolder, int position) {
        final String fullPath=songsList.get(position);
        // Takes the text between the last separator and the last dot, e.g. /music/Carol.mid gives
        // Carol.
        String song=fullPath.substring(fullPath.lastIndexOf(File.separator)+1, fullPath.lastIndexOf("."));
        // For a name that matches the prefix pattern, only the second dash-separated piece is
        // shown, e.g. pieces a, Carol and b show Carol.
        if(song.matches(Global.BACKGROUND_PREFIX_REG_EXP)) {
            viewHolder.name.setText(song.split("-")[1]);
        } else {
            viewHolder.name.setText(song);
        }
        // If the name holds PAGEID_EXTENSION after its first character, the text is reset to
        // everything before its last occurrence, e.g. with extension X, CarolX shows Carol. This
        // replaces whatever the branch above set.
        int index = song.lastIndexOf(Global.PAGEID_EXTENSION);
        if(index>0){
            viewHolder.name.setText(song.substring(0, song.lastIndexOf(Global.PAGEID_EXTENSION)));
        }

        // The listeners capture the full path, not the position, so a tap reports the path the row
        // was last bound with; each rebind replaces both listeners.
        viewHolder.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onSongPickedToPlay(fullPath);
            }
        });

        viewHolder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onSongPickedToEdit(fullPath);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return songsList!= null ? songsList.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.entry_pick_background_music_song_namt_tv)
        TextView name;
        @BindView(R.id.entry_pick_background_music_play_ib)
        ImageButton playButton;
        @BindView(R.id.entry_pick_background_music_edit_ib)
        ImageButton editButton;

        public ViewHolder(View rowView) {
            super(rowView);
            ButterKnife.bind(this, rowView);
        }
    }

    /**
     * Both methods receive the full file path, not the name shown in the row.
     */
    public interface ElementListener {
         void onSongPickedToPlay(String filePath);
         void onSongPickedToEdit(String filePath);
    }
}
