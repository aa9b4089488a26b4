/*
 * Lists songs in a RecyclerView, with a native ad header at three fixed positions. The constructor
 * copies and sorts the given songs and inserts blank entries at indices 0, 30 and 105.
 * isPositionHeader reports exactly those indices, so the ad layout is used there and the song
 * layout everywhere else. Song rows read the player's level, owned songs and daily reward from
 * singleton sessions to show each song as playable, locked by level, or for sale. Play taps record
 * the song, log an analytics event and pass its path to the SongListener; buy taps either grant
 * the song or open a purchase dialog.
 */
package com.FenmeTix.classicNoAd.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.classicNoAd.MainActivity;
import com.FenmeTix.classicNoAd.dialogs.BuyDialogFragment;
import com.FenmeTix.classicNoAd.model.midi.MidiFilename;
import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.preferences.achievements.AchievementSession;
import com.FenmeTix.classicNoAd.preferences.dailyReward.DailyRewardSession;
import com.FenmeTix.classicNoAd.preferences.level.LevelSession;
import com.FenmeTix.classicNoAd.preferences.songs.SongsOwned;
import com.FenmeTix.classicNoAd.views.LightTextView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Collections;

public class SongsListAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context ctx;
    private SongListener callback;
    private ArrayList<MidiFilename> songsList;
    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;

    public SongsListAdapter(Context contextIn, ArrayList<MidiFilename> songs, SongListener cb){
        ctx=contextIn;
        // Copying into a new list keeps the inserted header entries out of the caller's list.
        songsList = new ArrayList<MidiFilename>();
        songsList.addAll(songs);
        // Sorting uses MidiFilename's natural ordering.
        Collections.sort(songsList);
        // With n songs, add(0) leaves n+1 entries, add(30) needs n+1 >= 30, and add(105) needs n+2
        // >= 105. Fewer than 103 songs therefore throws IndexOutOfBoundsException. Sorted songs 0
        // to 28 end up at positions 1 to 29, and songs 29 to 102 at positions 31 to 104.
        songsList.add(0,new MidiFilename());
        songsList.add(30,new MidiFilename());
        songsList.add(105,new MidiFilename());
        callback=cb;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder recyclerViewHolder;
        // Any type other than TYPE_ITEM gets the header layout, so a new view type must be handled
        // before the else.
        if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.entry_menu_fragment_songs_list, parent, false);
            recyclerViewHolder = new ViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.entry_header, parent, false);
            recyclerViewHolder = new ViewHeaderHolder(v);
        }
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Visibility is reset first because a recycled holder still shows the state of the row it
        // displayed last.
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).blockedRl.setVisibility(View.GONE);
            ((ViewHolder) holder).availableRl.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).titleTv.setText(songsList.get(position).getName());
            ((ViewHolder) holder).titleblockedTv.setText(songsList.get(position).getName());
            ((ViewHolder) holder).authorTv.setText(songsList.get(position).getAuthor());
            // Level 100 marks a song that must be bought. Until it is owned, the row shows the
            // lock icon and buy button and skips the level check, so it never shows the blocked
            // panel.
            if (songsList.get(position).getLevel() == 100 && !SongsOwned.getInstance(ctx).getSong(songsList.get(position).getId())) {
                ((ViewHolder) holder).buylockIv.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).buyBtn.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).buylockIv.setVisibility(View.GONE);
                ((ViewHolder) holder).buyBtn.setVisibility(View.GONE);
                // For example, a level 5 song with player level 3, not owned, hides the playable
                // panel and shows the blocked panel with the song_blocked text followed by " 5".
                // At player level 5 or above, the row stays playable.
                if (songsList.get(position).getLevel() > LevelSession.getInstance(ctx).getLevel() && !SongsOwned.getInstance(ctx).getSong(songsList.get(position).getId())) {
                    ((ViewHolder) holder).blockedRl.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).availableRl.setVisibility(View.GONE);
                    ((ViewHolder) holder).blockedTv.setText(ctx.getString(R.string.song_blocked) + " " + songsList.get(position).getLevel());
                }
            }
        } else if (holder instanceof ViewHeaderHolder) {
            // An IllegalStateException from loading the ad is printed and the header is left
            // without an ad. A fresh request is made every time a header is bound.
            try{
                AdRequest adRequest = new AdRequest.Builder().build();
                ((ViewHeaderHolder) holder).adView.loadAd(adRequest);
            }
            catch(IllegalStateException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;

        return TYPE_ITEM;
    }

    /**
     * Must match the indices where the constructor inserts blank entries, or songs and headers get
     * each other's layouts.
     */
    private boolean isPositionHeader(int position) {
        return position==0||position==30||position==105;
    }

    @Override
    public int getItemCount() {
        if(songsList!=null)
            return songsList.size();
        else
            return 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.entry_menu_fragment_songs_list_song_title_tv) LightTextView titleTv;
        @BindView(R.id.entry_menu_fragment_songs_list_song_title_blocked_tv) LightTextView titleblockedTv;
        @BindView(R.id.entry_menu_fragment_songs_list_song_author_tv) LightTextView authorTv;
        @BindView(R.id.entry_menu_fragment_songs_list_play_ib) ImageButton playIb;
        @BindView(R.id.entry_menu_fragment_songs_list_unactive_rl) RelativeLayout blockedRl;
        @BindView(R.id.entry_menu_fragment_songs_list_active_rl) RelativeLayout availableRl;
        @BindView(R.id.entry_menu_fragment_songs_list_song_locked_tv) LightTextView blockedTv;
        @BindView(R.id.entry_menu_fragment_songs_list_buylock_iv) ImageView buylockIv;
        @BindView(R.id.entry_menu_fragment_songs_list_buy_ib) ImageButton buyBtn;

        public ViewHolder(View rowView) {
            super(rowView);
            ButterKnife.bind(this, rowView);
        }

        @OnClick(R.id.entry_menu_fragment_songs_list_play_ib)public void onClickPlay(){
            // The song is looked up through getAdapterPosition at tap time, not through the
            // position the row was bound with.
            AchievementSession.getInstance(ctx).addSong(songsList.get(getAdapterPosition()).getAuthor(),songsList.get(getAdapterPosition()).getId());
            Tracker tracker;
            // A new tracker is built from the app_tracker config on every tap.
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(ctx);
            tracker = analytics.newTracker(R.xml.app_tracker);
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Category: GAME")
                    .setAction("Choosen song id: "+songsList.get(getAdapterPosition()).getId())
                    .build());
            // The listener is called last, after the achievement and analytics updates.
            callback.onSongClicked(songsList.get(getAdapterPosition()).getPath());
        }
        /**
         * Without a free song, the tap opens a BuyDialogFragment with the song's id and price.
         * This needs ctx to be a MainActivity, because the dialog is shown through its fragment
         * manager.
         */
        @OnClick(R.id.entry_menu_fragment_songs_list_buy_ib)public void onClickBuy(){
            // When DailyRewardSession reports a free song, the song is marked owned at once, with
            // no dialog.
            if(DailyRewardSession.getInstance(ctx).getFreeSong()){
                SongsOwned.getInstance(ctx).buySong(songsList.get(getAdapterPosition()).getId());
                Tracker tracker;
                GoogleAnalytics analytics = GoogleAnalytics.getInstance(ctx);
                tracker = analytics.newTracker(R.xml.app_tracker);
                tracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Category: GAME")
                        .setAction("Buy song: "+songsList.get(getAdapterPosition()).getId())
                        .build());
                // Rebinding every row lets this one pass both ownership checks, so it hides the
                // lock and buy button and shows as playable.
                notifyDataSetChanged();
            }
            else
                BuyDialogFragment.newInstance(ctx, songsList.get(getAdapterPosition()).getId(),songsList.get(getAdapterPosition()).getPrice()).show(((MainActivity) ctx).getSupportFragmentManager(),"2003");}
    }
    /**
     * Header row whose only bound view is the native ad.
     */
    public class ViewHeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.achievements_fragment_adview)NativeExpressAdView adView;
        public ViewHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Receives the path of the tapped song.
     */
    public interface SongListener {
        public void onSongClicked(String path);
    }
}
