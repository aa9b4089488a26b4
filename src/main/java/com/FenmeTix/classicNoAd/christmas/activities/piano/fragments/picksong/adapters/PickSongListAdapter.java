/*
 * Lists song files as rows for picking, below one ad header row. Each row offers learn, play,
 * listen, buy, delete, error-report and favourite actions. The constructor copies the given paths
 * and puts an empty entry at index 0, so list index and adapter position match and position 0 is
 * the header. onBindViewHolder derives each title from its path, picks which buttons appear from
 * the path and the ListType, and forwards taps to the ElementListener. Favourites are a set of
 * full paths in the private "favourites" preferences, read by isFavourite and toggled by
 * setFavourite.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.ListType;
import com.FenmeTix.globals.Global;
import com.FenmeTix.preferences.SongsOwned;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class PickSongListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;
    private SongsOwned songChecker;
    private SharedPreferences sharedPreferences;
    /**
     * Copy of the caller's paths with an empty header entry at index 0; its size is the item
     * count.
     */
    private ArrayList<String> songsList;
    private Context ctx;
    private ElementListener callback;
    private ListType type;

    public PickSongListAdapter(Context ctx, ElementListener callback, ArrayList<String> entries, ListType type)
        {
        this.ctx = ctx;
        this.callback = callback;
        // For mode songs, each row asks songChecker whether the id taken from its file name is
        // available; if it is not, the buy button shows.
        songChecker = new SongsOwned(ctx);
        sharedPreferences = ctx.getSharedPreferences("favourites", Context.MODE_PRIVATE);
        // If entries is null, addAll throws after songsList was already created. The list then
        // stays empty with no header, and getItemCount reports zero rows.
        try
            {
            songsList = new ArrayList<>();
            songsList.addAll(entries);
            songsList.add(0, ""); // add header
            }
        catch (NullPointerException e)
            {
            e.printStackTrace();
            }
        this.type = type;
        }

    @Override
    public int getItemViewType(int position)
        {
        if (isPositionHeader(position))
            return TYPE_HEADER;
        return TYPE_ITEM;
        }

    private boolean isPositionHeader(int position)
        {
        return position == 0;
        }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type)
        {
        RecyclerView.ViewHolder holder;
        if (type == TYPE_ITEM)
            {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.entry_pick_song, viewGroup, false);
            holder = new ViewHolder(view);
            }
        else
            {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.entry_header, viewGroup, false);
            holder = new PickSongListAdapter.ViewHeaderHolder(view);
            }
        return holder;
        }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
        {
        // Item rows set their title, star image and buy, delete and error visibility on every
        // bind, since a recycled holder keeps whatever its previous row left.
        if (holder instanceof PickSongListAdapter.ViewHolder)
            {
            final PickSongListAdapter.ViewHolder viewHolder = (PickSongListAdapter.ViewHolder) holder;
            final String fullSongPath = songsList.get(position);
            // The name is the file name without directory or extension: "/songs/Jingle.mid" gives
            // "Jingle".
            String songName = fullSongPath.substring(fullSongPath.lastIndexOf(File.separator) + 1, fullSongPath.lastIndexOf("."));
            // The star reflects whether the full path, not the title, is stored as a favourite.
            if (isFavourite(songsList.get(position)))
                {
                Picasso.with(ctx).load(R.drawable.star_active).placeholder(R.drawable.star_active).into(viewHolder.favouritesButton);
                }
            else
                Picasso.with(ctx).load(R.drawable.star_not_active).placeholder(R.drawable.star_not_active).into(viewHolder.favouritesButton);
            // Both buttons are hidden first, so a recycled row keeps none from an earlier item.
            viewHolder.deleteButton.setVisibility(View.GONE);
            viewHolder.errorButton.setVisibility(View.GONE);
            // Files outside MODES_SONGS_ROOT, and every row of an EXAMPLE list, get a delete
            // button; rows under MODES_SONGS_ROOT in other lists do not.
            if (!fullSongPath.contains(Global.MODES_SONGS_ROOT))
                viewHolder.deleteButton.setVisibility(View.VISIBLE);
            if (type == ListType.EXAMPLE)
                viewHolder.deleteButton.setVisibility(View.VISIBLE);
            // The error button shows for paths inside DOWNLOAD_MIDI_DIRECTORY and for every row of
            // an EXAMPLE list.
            if (fullSongPath.contains(Global.DOWNLOAD_MIDI_DIRECTORY) || type == ListType.EXAMPLE)
                viewHolder.errorButton.setVisibility(View.VISIBLE);

            final String songTitle;
            // Mode song names split on "-" into a prefix and a title, and the prefix splits on "_"
            // for the id. For example, "12_x-Jingle" gives title "Jingle" and id "12", so these
            // names must contain a "-".
            if (fullSongPath.contains(Global.MODES_SONGS_ROOT))
                {
                final String[] song = songName.split("-");
                String[] songDetails = song[0].split("_");
                songTitle = song[1];
                // An available song hides the buy button. Otherwise a tap passes the title and the
                // whole prefix, "Jingle" and "12_x" above, to onSongBuy.
                if (songChecker.isSongAvailable(songDetails[0]))
                    viewHolder.buyButton.setVisibility(View.GONE);
                else
                    {
                    viewHolder.buyButton.setVisibility(View.VISIBLE);
                    viewHolder.buyButton.setOnClickListener(new View.OnClickListener()
                        {
                        @Override
                        public void onClick(View v)
                            {
                            callback.onSongBuy(song[1], song[0]);
                            }
                        });
                    }
                viewHolder.name.setText(song[1]);
                }
            else
                {
                // Download lists cut the name at the last Global.PAGEID_EXTENSION, so the shown
                // title drops that marker and everything after it.
                if (type == ListType.DOWNLOAD)
                    songTitle = songName.substring(0, songName.lastIndexOf(Global.PAGEID_EXTENSION));
                else
                    songTitle = songName;
                viewHolder.name.setText(songTitle);
                viewHolder.buyButton.setVisibility(View.GONE);
                }
            // The learn, play and listen buttons hand the full path and list type to their
            // matching callbacks, so the path, not the title, identifies the song.
            viewHolder.learnButton.setOnClickListener(new View.OnClickListener()
                {
                @Override
                public void onClick(View v)
                    {
                    callback.onLearnSongPick(fullSongPath, type);
                    }
                });
            viewHolder.playButton.setOnClickListener(new View.OnClickListener()
                {
                @Override
                public void onClick(View v)
                    {
                    callback.onPlaySongPick(fullSongPath, type);
                    }
                });
            viewHolder.listenButton.setOnClickListener(new View.OnClickListener()
                {
                @Override
                public void onClick(View v)
                    {
                    callback.onListenSongPick(fullSongPath, type);
                    }
                });
            viewHolder.deleteButton.setOnClickListener(new View.OnClickListener()
                {
                @Override
                public void onClick(View v)
                    {
                    callback.onSongDelete(songTitle, fullSongPath, type);
                    }
                });
            // The id is read from the current list entry at click time. The text from one
            // character past the marker's start up to the last "." is parsed as an integer, so
            // that text must be a plain decimal number.
            viewHolder.errorButton.setOnClickListener(new View.OnClickListener()
                {
                @Override
                public void onClick(View v)
                    {
                    String songId = "";
                    int index = songsList.get(position).lastIndexOf(Global.PAGEID_EXTENSION);
                    // Without the marker there is no id to report the song under.
                    if (index > 0)
                        songId = songsList.get(position).substring(index + 1);
                    else
                        return;
                    String result = songId.substring(0, songId.lastIndexOf('.'));
                    int num = Integer.parseInt(result);
                    callback.onErrorClicked(num);
                    }
                });
            // A tap flips the path's favourite state and redraws this star at once.
            // notifyDataSetChanged then asks the RecyclerView to rebind its rows.
            viewHolder.favouritesButton.setOnClickListener(new View.OnClickListener()
                {
                @Override
                public void onClick(View v)
                    {
                    setFavourite(songsList.get(position));
                    if (isFavourite(songsList.get(position)))
                        Picasso.with(ctx).load(R.drawable.star_active).placeholder(R.drawable.star_active).into(viewHolder.favouritesButton);
                    else
                        Picasso.with(ctx).load(R.drawable.star_not_active).placeholder(R.drawable.star_not_active).into(viewHolder.favouritesButton);
                    notifyDataSetChanged();
                    }
                });
            }
        else if (holder instanceof PickSongListAdapter.ViewHeaderHolder)
            {
            // The header requests a fresh ad every time it is bound. An IllegalStateException from
            // building or loading the request is printed and swallowed, so the rest of the list
            // still binds.
            try
                {
                AdRequest request = new AdRequest.Builder().build();
                ((ViewHeaderHolder)holder).adView.loadAd(request);
                }
            catch (IllegalStateException e)
                {
                e.printStackTrace();
                }
            }
        }

    /**
     * Returns false both when no favourites set has been saved yet and when the path is absent
     * from it.
     */
    private boolean isFavourite(String path)
        {
        Set<String> favPathList = sharedPreferences.getStringSet("favourites", null);
        if (favPathList != null)
            if (favPathList.contains(path))
                return true;
        return false;
        }

    /**
     * Toggles the path in the stored set, starting a new set when none exists, then writes the set
     * and its size back with apply, which saves asynchronously. The "size" entry holds the count
     * after the toggle: two favourites plus a new path store 3.
     */
    public void setFavourite(String path)
        {
        Set<String> favPathList = sharedPreferences.getStringSet("favourites", null);
        if (favPathList != null)
            {
            if (favPathList.contains(path))
                favPathList.remove(path);
            else
                favPathList.add(path);
            }
        else
            {
            favPathList = new HashSet<>();
            favPathList.add(path);
            }
        sharedPreferences.edit().putStringSet("favourites", favPathList).putInt("size", favPathList.size()).apply();
        }

    @Override
    public int getItemCount()
        {
        // Counts the header entry too, so n songs give n + 1 rows.
        return songsList != null ? songsList.size() : 0;
        }

    /**
     * Holder for one song row; ButterKnife.bind fills its fields from the row's ids, and the
     * fields stay package-visible so the binding can set them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
        {

        @BindView(R.id.entry_pick_song_song_name_tv)
        TextView name;
        @BindView(R.id.entry_pick_song_buy_ib)
        ImageButton buyButton;
        @BindView(R.id.entry_pick_song_learn_mode_ib)
        ImageButton learnButton;
        @BindView(R.id.entry_pick_song_play_mode_ib)
        ImageButton playButton;
        @BindView(R.id.entry_pick_song_listen_mode_ib)
        ImageButton listenButton;
        @BindView(R.id.entry_pick_song_favourites_iv)
        ImageButton favouritesButton;
        @BindView(R.id.entry_pick_song_delete_ib)
        ImageButton deleteButton;
        @BindView(R.id.entry_pick_song_error_btn)
        ImageButton errorButton;

        public ViewHolder(View rowView)
            {
            super(rowView);
            ButterKnife.bind(this, rowView);
            }
        }

    public class ViewHeaderHolder extends RecyclerView.ViewHolder
        {

        @BindView(R.id.achievements_fragment_adview)
        NativeExpressAdView adView;

        public ViewHeaderHolder(View itemView)
            {
            super(itemView);
            ButterKnife.bind(this, itemView);
            }
        }

    /**
     * Callbacks for each row action. Titles are derived from file names, paths are the full stored
     * paths, and onErrorClicked gets the number parsed from the path.
     */
    public interface ElementListener
        {
        void onSongBuy(String title, String songData);

        void onLearnSongPick(String midiFilePath, ListType type);

        void onPlaySongPick(String midiFilePath, ListType type);

        void onListenSongPick(String midiFilePath, ListType type);

        void onSongDelete(String title, String midiFilePath, ListType type);

        void onErrorClicked(int songId);
        }
    }
