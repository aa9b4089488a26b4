/*
 * Feeds a RecyclerView list of achievements mixed with three ad header rows. The constructor
 * copies the shared achievement list and inserts empty Achievement placeholders where the headers
 * go. getItemViewType uses isPositionHeader to mark those positions, and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder then either fills an achievement row from the
 * saved unlock flags and progress counters, or asks the ad loader for a native ad. The header
 * positions must stay in step between the constructor and isPositionHeader.
 */
package com.FenmeTix.classicNoAd.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.FenmeTix.classicNoAd.admob.AdMobLoader;
import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.preferences.Session;
import com.FenmeTix.classicNoAd.preferences.achievements.Achievement;
import com.FenmeTix.classicNoAd.preferences.achievements.AchievementCollection;
import com.FenmeTix.classicNoAd.preferences.achievements.AchievementSession;
import com.FenmeTix.classicNoAd.preferences.level.LevelSession;
import com.FenmeTix.classicNoAd.views.LightTextView;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.ArrayList;

public class AchievementsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Progress text shown for an unlocked achievement in place of a computed percentage.
     */
    private final String ACHIEVEMENT_READY = "100%";
    /**
     * This is a separate list, so inserting placeholders leaves AchievementCollection.ACHIEVEMENTS
     * itself unchanged.
     */
    private ArrayList<Achievement> achievements;
    private Context ctx;


    /**
     * View type ids returned by getItemViewType. onCreateViewHolder inflates the item layout only
     * for TYPE_ITEM; any other value gets the header layout.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_ITEM = 1;

    public AchievementsAdapter(Context context) {
        this.ctx = context;
        achievements = new ArrayList<>();
        achievements.addAll(AchievementCollection.ACHIEVEMENTS);
        // Placeholders only reserve slots for header rows. Their fields are never read, because
        // header positions bind as ViewHeaderHolder.
        achievements.add(0, new Achievement());
        // Goes after the first placeholder, so two achievements sit between the first and second
        // header. The list needs at least two achievements for index 3 to be valid.
        achievements.add(3, new Achievement());
        // Leaves exactly three achievements after the last header row.
        achievements.add(achievements.size()-3, new Achievement());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        View inflatedView;
        if (viewType == TYPE_ITEM) {
            //item's layout
            inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.entry_achievements, parent, false);
            holder = new ViewHolder(inflatedView);
        } else {
            //header's layout
            inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.entry_header, parent, false);
            holder = new ViewHeaderHolder(inflatedView);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return isPositionHeader(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        // Must mirror the constructor's inserts; the third went in at size()-3 of the list before
        // it, which is size()-4 of the final list (for example 9 in a 13-entry list).
        return position == 0 || position == 3 || position == achievements.size()-4;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderView, int position) {

        if (holderView instanceof ViewHolder) {

            // Every path sets the image, bar and percentage text, so a recycled holder does not
            // keep the look of the row it showed before.
            ViewHolder holder = (ViewHolder) holderView;
            holder.nameTV.setText(achievements.get(position).getName());
            holder.descriptionTV.setText(achievements.get(position).getDescription());
            holder.prizeTv.setText(achievements.get(position).getXp() + "");
            // Unlock state is the stored flag for this achievement id. When it is set, the bar is
            // filled to its current max and no counter is read.
            if (AchievementSession.getInstance(ctx).getAchievement(achievements.get(position).getId())) {
                Glide.with(ctx).load(R.drawable.achieve_unlocked).placeholder(R.drawable.achieve_unlocked).into(holder.achievementIv);
                holder.progressBar.setProgress(holder.progressBar.getMax());
                holder.progressTv.setText(ACHIEVEMENT_READY);
            } else {
                Glide.with(ctx).load(R.drawable.achieve_locked).placeholder(R.drawable.achieve_locked).into(holder.achievementIv);
                // Stays 0 if the type matches no case or a lookup below throws, so the row then
                // shows "0%".
                int counter = 0;
                try {
                    switch (achievements.get(position).getType()) {
                        case PERFECT:
                            // The first four types read static counters on AchievementSession; the
                            // others read stored values through getInstance(ctx) or the other
                            // sessions.
                            counter = AchievementSession.perfectCounter;
                            break;
                        case BONUS:
                            counter = AchievementSession.bonusCounter;
                            break;
                        case TAP:
                            counter = AchievementSession.tapCounter;
                            break;
                        case COMPLETE:
                            counter = AchievementSession.completedCounter;
                            break;
                        case SONGS:
                            // The stored string puts '_' before each song, so it splits into one
                            // piece more than there are songs: "" gives 1, "_5" gives 2.
                            counter = AchievementSession.getInstance(ctx).getDifferentSongs().split("_").length - 1;
                            break;
                        case DAYS:
                            counter = Session.getInstance(ctx).getAbsoluteDailyReward();
                            break;
                        case LEVEL:
                            counter = LevelSession.getInstance(ctx).getLevel();
                            break;
                        case TIMER:
                            counter = AchievementSession.getInstance(ctx).getTimer();
                            break;
                        case MOZART:
                            // Composer entries use the same '_'-prefixed format as the song list,
                            // hence the same minus one.
                            counter = AchievementSession.getInstance(ctx).getMozart().split("_").length - 1;
                            break;
                        case BEETHOVEN:
                            counter = AchievementSession.getInstance(ctx).getBeethoven().split("_").length - 1;
                            break;
                        case BACH:
                            counter = AchievementSession.getInstance(ctx).getBach().split("_").length - 1;
                            break;
                    }

                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // Casting both sides avoids integer division: counter 3 of quantity 10 gives 0.3
                // and shows "30%", where int division would give 0.
                double progress = (double) counter / (double) achievements.get(position).getQuantity();
                // Not clamped: 12 of 10 shows "120%", while the ProgressBar itself stops at its
                // max.
                int progressInt = (int) (progress * 100);
                // max first, otherwise the progress is clamped to the previous max
                holder.progressBar.setMax(achievements.get(position).getQuantity());
                holder.progressBar.setProgress(counter);
                holder.progressTv.setText(progressInt + "%");
            }

        } else if (holderView instanceof ViewHeaderHolder) {
            try {
                // Every bind of a header row requests a new ad into its view. If the loader throws
                // IllegalStateException, the row stays without an ad and binding goes on.
                AdMobLoader.getInstance().requestNativeAd(((ViewHeaderHolder) holderView).adView);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count includes the three header placeholders.
        return achievements != null ? achievements.size() : 0;
    }


    /**
     * Fields are package-private so the matching binding class can assign them; ButterKnife.bind
     * fills them from rowView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.entry_achievements_name_tv)
        LightTextView nameTV;
        @BindView(R.id.entry_achievements_description_tv)
        LightTextView descriptionTV;
        @BindView(R.id.entry_achievements_pb)
        ProgressBar progressBar;
        @BindView(R.id.entry_achievements_pb_tv)
        LightTextView progressTv;
        @BindView(R.id.entry_achievements_prize_tv)
        LightTextView prizeTv;
        @BindView(R.id.entry_achievements_image_iv)
        ImageView achievementIv;

        public ViewHolder(View rowView) {
            super(rowView);
            ButterKnife.bind(this, rowView);
        }

    }

    /**
     * Holds only the ad view; header rows carry no achievement data.
     */
    public class ViewHeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.achievements_fragment_adview)
        NativeExpressAdView adView;


        public ViewHeaderHolder(View rowView) {
            super(rowView);
            ButterKnife.bind(this, rowView);
        }
    }
}
