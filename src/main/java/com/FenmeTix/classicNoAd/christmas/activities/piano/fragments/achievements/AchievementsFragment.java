/*
 * Lists progress for the three achievements of the player's current achievement group, with
 * toolbar buttons that pass navigation to PianoActivity. onCreateView binds the views, fills the
 * three rows through setupView and setupAchievement, and sends an analytics event.
 * setupAchievement chooses where progress comes from based on the achievement type. It also marks
 * a level achievement as unlocked once the player's level is past it. The shop button lazily
 * creates and connects the activity's Google API client, and opens the Play Games achievements
 * screen only if that client is already connected.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.achievements;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.classicNoAd.christmas.activities.piano.PianoActivity;
import com.FenmeTix.globals.FragmentsIds;
import com.FenmeTix.preferences.achievements.Achievement;
import com.FenmeTix.preferences.achievements.AchievementsCollection;
import com.FenmeTix.preferences.achievements.AchievementsSession;
import com.FenmeTix.preferences.achievements.AchievementsType;
import com.FenmeTix.preferences.achievements.LevelSession;
import com.FenmeTix.views.TitleTextView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.squareup.picasso.Picasso;

public class AchievementsFragment extends Fragment implements
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * This is the request code passed with the achievements intent to startActivityForResult.
     */
    private static final int REQUEST_ACHIEVEMENTS = 1;

    /**
     * There are three rows of six views each. Fields without a suffix, with suffix 2 and with
     * suffix 3 map to achievement indices 0, 1 and 2 in setupView.
     */
    @BindView(R.id.fragment_achievement_title_tv)
    TitleTextView titleTv;
    @BindView(R.id.fragment_achievement_description_iv)
    TitleTextView descriptionTv;
    @BindView(R.id.fragment_achievement_prize_tv)
    TitleTextView prizeTv;
    @BindView(R.id.fragment_achievement_progress_pb)
    ProgressBar progressBar;
    @BindView(R.id.fragment_achievement_prize_iv)
    ImageView prizeIv;
    @BindView(R.id.fragment_achievement_progress_tv)
    TitleTextView progressTv;


    @BindView(R.id.fragment_achievement_title2_tv)
    TitleTextView titleTv2;
    @BindView(R.id.fragment_achievement_description2_iv)
    TitleTextView descriptionTv2;
    @BindView(R.id.fragment_achievement_prize2_tv)
    TitleTextView prizeTv2;
    @BindView(R.id.fragment_achievement_progress2_pb)
    ProgressBar progressBar2;
    @BindView(R.id.fragment_achievement_prize2_iv)
    ImageView prizeIv2;
    @BindView(R.id.fragment_achievement_progress2_tv)
    TitleTextView progressTv2;

    @BindView(R.id.fragment_achievement_title3_tv)
    TitleTextView titleTv3;
    @BindView(R.id.fragment_achievement_description3_iv)
    TitleTextView descriptionTv3;
    @BindView(R.id.fragment_achievement_prize3_tv)
    TitleTextView prizeTv3;
    @BindView(R.id.fragment_achievement_progress3_pb)
    ProgressBar progressBar3;
    @BindView(R.id.fragment_achievement_prize3_iv)
    ImageView prizeIv3;
    @BindView(R.id.fragment_achievement_progress3_tv)
    TitleTextView progressTv3;
  
    /**
     * OnCLick pick song button
     */
    @OnClick(R.id.toolbar_pick_song_btn)
    public void openPickSongFragment() {
        ((PianoActivity) getActivity()).switchFragment(FragmentsIds.FRAG_PICK_SONG);
    }

    /**
     * OnClick pick instrument button
     */
    @OnClick(R.id.toolbar_pick_instrument_btn)
    public void onPickInstrumentButtonClick() {
        ((PianoActivity) getActivity()).switchFragment(FragmentsIds.FRAG_PICK_INSTRUMENT);
    }
    /**
     * OnClick playback button
     */
    @OnClick(R.id.toolbar_playback_btn)
    public void openPlaybackFragment() {
        ((PianoActivity) getActivity()).switchFragment(FragmentsIds.FRAG_PLAYBACK_PLAYER);
    }

    /**
     * OnClick pick background music button
     */
    @OnClick(R.id.toolbar_background_music_btn)
    public void onBackgroundMusicBtnClick() {
        ((PianoActivity) getActivity()).switchFragment(FragmentsIds.FRAG_PICK_BACKGROUND_MUSIC);
    }
    /**
     * OnClick piano tiles button
     */
    @OnClick(R.id.toolbar_pianotiles_music_btn)
    public void onPianoTiles() {
        ((PianoActivity) getActivity()).onPianoTiles();
    }

    /** 
     * OnClick menu button
     */
    @OnClick(R.id.toolbar_menu_btn)
    public void backToMenu() {
        Log.i("CREDITS FRAGMENT", "MENU BTN PRESSED");
        // Leaving this screen for the menu is done through the activity's back handling, not
        // through switchFragment.
        getActivity().onBackPressed();
    }
    @OnClick(R.id.fragment_achievement_shop_ib)
    public void onShop(){
        // prepareGoogle is called only when the activity has no client yet, so the getter used
        // below is expected to be non-null afterwards.
        if (((PianoActivity)getActivity()).getmGoogleApiClient() == null)
            ((PianoActivity)getActivity()).prepareGoogle();


        ((PianoActivity)getActivity()).getmGoogleApiClient().connect();
        // connect() returns before the connection completes, so the achievements screen opens only
        // if the client was already connected. Otherwise this tap only starts the connection, and
        // a later tap opens the screen.
        if (((PianoActivity)getActivity()).getmGoogleApiClient().isConnected())
            startActivityForResult(Games.Achievements.getAchievementsIntent(((PianoActivity)getActivity()).getmGoogleApiClient()), REQUEST_ACHIEVEMENTS);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_achievement, container, false);
        // Binding must happen before setupView, which writes to every bound row view.
        ButterKnife.bind(this, view);
        setupView();

        Tracker t = GoogleAnalytics.getInstance(getContext()).newTracker(R.xml.app_tracker);
        t.send(new HitBuilders.EventBuilder()
                .setCategory("Achievements")
                .setAction("AchievementsList")
                .build());
        return view;
    }

    private void setupView() {
        Achievement[] achievements;

        // The group index selects one collection from AchievementsCollection.ACHIEVEMENTS. Its
        // array must hold at least three achievements, or the fixed indices below throw.
        achievements = AchievementsCollection.ACHIEVEMENTS.get(AchievementsSession.getInstance().getAchievementGroup()).getAchievements();

        // The last argument is the slot used for AchievementsSession's unlocked flags and
        // per-index progress, so it must match the row's position in the array.
        setupAchievement(achievements[0], titleTv, descriptionTv, prizeIv, prizeTv, progressBar, progressTv, 0);
        setupAchievement(achievements[1], titleTv2, descriptionTv2, prizeIv2, prizeTv2, progressBar2, progressTv2, 1);
        setupAchievement(achievements[2], titleTv3, descriptionTv3, prizeIv3, prizeTv3, progressBar3, progressTv3, 2);
    }

    private void setupAchievement(Achievement achievement, TitleTextView titleTextView, TitleTextView descriptionTextView,  ImageView prizeImageView, TitleTextView prizeTextView, ProgressBar progressBar, TitleTextView progressTextView, int index){
        // A level achievement unlocks when the level is strictly greater than its idInType. For
        // example, idInType 5 unlocks at level 6, not at level 5. The unlock is recorded before
        // the check below, so it shows as unlocked in this same pass.
        if (achievement.getType() == AchievementsType.LEVELS && LevelSession.getInstance().getLevel() > achievement.getIdInType())
            AchievementsSession.getInstance().setAchievement(true, index);

        progressBar.setMax(achievement.getQuantity());
        // The XP label is always filled in first, but an unlocked achievement replaces that text
        // further down with the unlocked string.
        fillTv(achievement.getXp(), prizeTextView);

        // An unlocked achievement shows a full bar and "quantity/quantity", for example "10/10",
        // whatever its actual counter reads.
        if (AchievementsSession.getInstance().getAchievement(index)){
            Picasso.with(getContext()).load(R.drawable.achievement).placeholder(R.drawable.achievement).into(prizeImageView);
            progressBar.setProgress(achievement.getQuantity());
            progressTextView.setText(achievement.getQuantity() + "/" + achievement.getQuantity());
            prizeTextView.setText(getContext().getString(R.string.achievement_unlocked));
        }else{
            // Each type reads its own source: PIANO_KEYS, PLAY_MODE and LEARN_MODE use shared
            // static counters, KEYBOARD uses the session timer, and every other type uses the
            // session's per-index progress. For example, clickCounter 40 with quantity 100 shows
            // "40/100" and a bar at 40 of 100. A counter above quantity still prints as it is, for
            // example "120/100", while ProgressBar caps the bar at its max.
            if (achievement.getType() == AchievementsType.PIANO_KEYS) {
                progressTextView.setText(AchievementsCollection.clickCounter + "/" + achievement.getQuantity());
                progressBar.setProgress(AchievementsCollection.clickCounter);
            }else if (achievement.getType() == AchievementsType.PLAY_MODE) {
                progressTextView.setText(AchievementsCollection.playCounter + "/" + achievement.getQuantity());
                progressBar.setProgress(AchievementsCollection.playCounter);
            }else if (achievement.getType() == AchievementsType.LEARN_MODE) {
                progressTextView.setText(AchievementsCollection.learnCounter + "/" + achievement.getQuantity());
                progressBar.setProgress(AchievementsCollection.learnCounter);
            }else if (achievement.getType() == AchievementsType.KEYBOARD){
                progressTextView.setText(AchievementsSession.getInstance().getTimer() + "/" + achievement.getQuantity());
                progressBar.setProgress(AchievementsSession.getInstance().getTimer());
            } else {
                progressTextView.setText(AchievementsSession.getInstance().getProgress(index) + "/" + achievement.getQuantity());
                progressBar.setProgress(AchievementsSession.getInstance().getProgress(index));
            }
        }

        // The title and description are set in both branches. Only the prize and progress views
        // differ by unlock state.
        titleTextView.setText(achievement.getName());
        descriptionTextView.setText(achievement.getDescription());
    }

    /**
     * The text becomes the XP number followed by two spaces, and the first space is replaced by
     * the exp icon, sized to a square of the view's line height. For example, with xp 50 the text
     * is "50  " (length 4), so the span covers index 2 only. The second space stays as a gap after
     * the icon.
     */
    private void fillTv(int xp, TitleTextView tv){
        Drawable image = getContext().getResources().getDrawable( R.drawable.exp );
        image.setBounds( 0, 0, tv.getLineHeight(), tv.getLineHeight() );
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(String.valueOf(xp));
        sb.append("  ");
        sb.setSpan(
                new ImageSpan(image, DynamicDrawableSpan.ALIGN_BASELINE),
                sb.length() - 2,
                sb.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(sb);
    }

    /**
     * These callbacks are left empty because onShop checks isConnected directly rather than
     * reacting to connection events.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}
