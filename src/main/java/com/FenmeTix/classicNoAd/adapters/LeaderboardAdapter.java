/*
 * Shows a leaderboard in a RecyclerView whose first row is a podium header for three top scores
 * and whose other rows are single entries. The caller passes the entry list and the three top
 * scores to the constructor. getItemViewType marks position 0 as the header, onCreateViewHolder
 * inflates the header or entry layout, and onBindViewHolder fills either the three podium slots or
 * the entry at the same list index. The item count equals the list size, so the header takes the
 * place of the list's first element.
 */
package com.FenmeTix.classicNoAd.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.preferences.leaderboard.CustomLeaderboardScore;
import com.FenmeTix.classicNoAd.views.LightTextView;
import com.bumptech.glide.Glide;
import com.google.android.gms.common.images.ImageManager;

import java.util.ArrayList;

public class LeaderboardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<CustomLeaderboardScore> leaderboardList;
    /**
     * Top three scores, read only when binding the header row and held apart from leaderboardList.
     */
    CustomLeaderboardScore firstScore, secondScore, thirdScore;
    private Context ctx;

    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;

    public LeaderboardAdapter(Context context, ArrayList<CustomLeaderboardScore> leaderboardList, CustomLeaderboardScore firstScore, CustomLeaderboardScore secondScore, CustomLeaderboardScore thirdScore) {
        ctx = context;
        // The caller's list is stored, not copied; changing it afterwards changes what this
        // adapter reads.
        this.leaderboardList = leaderboardList;
        this.firstScore = firstScore;
        this.secondScore = secondScore;
        this.thirdScore = thirdScore;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is an entry row.
        return (position == 0) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View v;
        if (viewType == TYPE_ITEM) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.entry_leaderboard, parent, false);
            holder = new ViewHolder(v);
        } else {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.entry_leaderboard_header, parent, false);
            holder = new HeaderViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Any exception while binding, such as a null top score in the header, is printed. The
        // holder then keeps the text and images it showed before.
        try {
            if (viewHolder instanceof ViewHolder) {
                ViewHolder holder = (ViewHolder) viewHolder;
                // Rows read leaderboardList at the same position, so element 0 never appears as a
                // row: with 5 entries, positions 1 to 4 show elements 1 to 4.
                holder.nickTv.setText(leaderboardList.get(position).getNickname());
                holder.scoreTv.setText(leaderboardList.get(position).getScore() + "");
                // Without a picture Uri, Glide loads the bundled sample image. Otherwise the Play
                // services ImageManager loads the picture from the Uri into the view.
                if (leaderboardList.get(position).getUri() == null) {
                    Glide.with(ctx).load(R.drawable.sample_user).into(holder.pictureIv);
                } else {
                    ImageManager.create(ctx).loadImage(holder.pictureIv, leaderboardList.get(position).getUri());
                }
            } else {
                // Any holder that is not a ViewHolder is treated as the header. The three slots
                // fill in order, so an exception in one leaves the later slots unfilled.
                HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
                holder.firstTv.setText(firstScore.getNickname());
                ImageManager.create(ctx).loadImage(holder.firstIv, firstScore.getUri());
                holder.firstScoreTv.setText(firstScore.getScore() + "");
                holder.secondTv.setText(secondScore.getNickname());
                ImageManager.create(ctx).loadImage(holder.secondIv, secondScore.getUri());
                holder.secondScoreTv.setText(secondScore.getScore() + "");
                holder.thirdTv.setText(thirdScore.getNickname());
                ImageManager.create(ctx).loadImage(holder.thirdIv, thirdScore.getUri());
                holder.thirdScoreTv.setText(thirdScore.getScore() + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so nothing is drawn, not even the header.
        return leaderboardList != null ? leaderboardList.size() : 0;
    }


    /**
     * Package-private fields let the binding class assign them; ButterKnife.bind in the
     * constructor fills them from rowView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.entry_leaderboard_nick_tv)
        LightTextView nickTv;
        @BindView(R.id.entry_leaderboard_score_tv)
        LightTextView scoreTv;
        @BindView(R.id.entry_leaderboard_picture_iv)
        ImageView pictureIv;

        public ViewHolder(View rowView) {
            super(rowView);
            ButterKnife.bind(this, rowView);
        }

    }

    /**
     * Nine views: an image, a name and a score for each of the three top places.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fragment_highscores_first_image_iv)
        ImageView firstIv;
        @BindView(R.id.fragment_highscores_first_name_tv)
        TextView firstTv;
        @BindView(R.id.fragment_highscores_first_score_tv)
        TextView firstScoreTv;

        @BindView(R.id.fragment_highscores_second_image_iv)
        ImageView secondIv;
        @BindView(R.id.fragment_highscores_second_name_tv)
        TextView secondTv;
        @BindView(R.id.fragment_highscores_second_score_tv)
        TextView secondScoreTv;

        @BindView(R.id.fragment_highscores_third_image_iv)
        ImageView thirdIv;
        @BindView(R.id.fragment_highscores_third_name_tv)
        TextView thirdTv;
        @BindView(R.id.fragment_highscores_third_score_tv)
        TextView thirdScoreTv;

        public HeaderViewHolder(View rowView) {
            super(rowView);
            ButterKnife.bind(this, rowView);
        }
    }
}
