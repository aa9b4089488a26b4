/*
 * Shows two score lists: the public all-time top scores fetched page by page from Google Play
 * Games, and the player's own scores read from the local Leaderboard store. Creating the view
 * binds the widgets and starts the top-scores load. Its callback turns each display score into an
 * int, keeps ranks 1 to 3 as header entries and rank 3 onward in leaderboardList, and sets a new
 * adapter. Scrolling near the end while no load runs calls addScores, which asks for the page
 * after the held buffer and appends the new entries. The result held in scores is released
 * whenever it is replaced and when the fragment is destroyed.
 */
package com.FenmeTix.classicNoAd.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.classicNoAd.MainActivity;
import com.FenmeTix.classicNoAd.adapters.LeaderboardAdapter;
import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.preferences.leaderboard.CustomLeaderboardScore;
import com.FenmeTix.classicNoAd.preferences.leaderboard.Leaderboard;
import com.FenmeTix.classicNoAd.views.LightTextView;
import com.FenmeTix.classicNoAd.views.TextButton;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.ArrayList;

public class LeaderboardFragment extends Fragment {

    /**
     * Page size for both the first load and each further load.
     */
    private static final int PAGE_COUNT = 30;
    @BindView(R.id.leaderboard_fragment_rv)
    RecyclerView leaderboardRV;
    @BindView(R.id.leaderboard_fragment_myscores_btn)
    TextButton myScoresBtn;
    @BindView(R.id.leaderboard_fragment_bestscores_btn)
    TextButton bestScoresBtn;
    @BindView(R.id.leaderboard_fragment_not_available_tv)
    LightTextView notAvailableTv;
    @BindView(R.id.leaderboard_fragment_not_available_ll)
    LinearLayout notAvailableLl;
    @BindView(R.id.fragment_leaderboard_loading_pb)
    ProgressBar loadingPb;

    /**
     * Rows below the header on the top-scores tab: rank 3 onward from the first page, then every
     * parsed entry appended by addScores. The same object is handed to the adapter, so it is
     * cleared and refilled, never replaced.
     */
    ArrayList<CustomLeaderboardScore> leaderboardList = new ArrayList<>();
    /**
     * Result of the latest top-scores load. Its buffer anchors the next loadMoreScores call and is
     * released before this field is overwritten.
     */
    Leaderboards.LoadScoresResult scores;
    LinearLayoutManager layoutManager;
    /**
     * Set only in the first-load callback, right where scores is assigned, so the scroll listener
     * never calls addScores while scores is still null.
     */
    boolean isInitialized = false;
    /**
     * The number of entries in the buffer held in scores, already shown; the next loadMoreScores
     * result repeats them first, so addScores skips that many.
     */
    int refreshCounter = 0;
    /**
     * Header entries for ranks 1 to 3, filled by the first-page callback and left alone by paging.
     */
    CustomLeaderboardScore firstScore;
    CustomLeaderboardScore secondScore;
    CustomLeaderboardScore thirdScore;


    /**
     * The casts to MainActivity here and below assume the fragment sits in that activity; any
     * other host throws ClassCastException.
     */
    @OnClick(R.id.leaderboard_fragment_world_best_btn)
    public void onBest() {
        ((MainActivity) getActivity()).openLeaderboard();
    }

    @OnClick(R.id.leaderboard_fragment_back_ib)
    public void onBack() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.leaderboard_fragment_bestscores_btn)
    public void onBestScores() {
        prepareBestScores();
    }

    @OnClick(R.id.leaderboard_fragment_myscores_btn)
    public void onMyScores() {
        prepareMyScores();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leaderboard, container, false);
        ButterKnife.bind(this, view);

        // A visible spinner also blocks paging in the scroll listener until a load finishes.
        loadingPb.setVisibility(View.VISIBLE);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        leaderboardRV.setLayoutManager(layoutManager);
        // Starts the asynchronous top-scores load; the list and header appear only when its
        // callback runs.
        prepareBestScores();
        ((MainActivity) getActivity()).getBackBtn().setVisibility(View.VISIBLE);

        leaderboardRV.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The spinner doubles as an in-flight flag: addScores shows it at once and its
                // callback hides it, so repeated scroll events do not stack requests. For example,
                // with 28 rows a page is asked for once the last visible position reaches 26.
                if (loadingPb.getVisibility() == View.GONE && isInitialized
                        && layoutManager.findLastVisibleItemPosition() >= (leaderboardList.size() - 2)) {
                    addScores();
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // be sure to release the buffer
        if (scores != null) {
            scores.release();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result delivered to this fragment switches it to the local scores tab, reloading
        // them from the store.
        prepareMyScores();
    }

    private void prepareMyScores() {
        myScoresBtn.setBackgroundResource(R.drawable.list_active);
        bestScoresBtn.setBackgroundResource(R.drawable.list_unactive);
        // Local scores need no network load, so the spinner is hidden.
        loadingPb.setVisibility(View.GONE);
        ArrayList<CustomLeaderboardScore> myScores = Leaderboard.getInstance(getContext()).getLeaderboard();
        int size = myScores.size();
        // Example: with 5 scores the list gets subList(2, 5), ranks 3 to 5; with 1 score it gets
        // subList(0, 1), so rank 1 is both header and row, and the second and third header entries
        // are null.
        if (size > 0) {
            // As with the best scores, ranks 1 to 3 go to the header and the list starts at rank 3.
            leaderboardRV.setAdapter(new LeaderboardAdapter(getContext(), new ArrayList<>(myScores.subList(Math.min(2, size - 1), size)),
                    myScores.get(0), size > 1 ? myScores.get(1) : null, size > 2 ? myScores.get(2) : null));
            leaderboardRV.setVisibility(View.VISIBLE);
            notAvailableLl.setVisibility(View.GONE);
        } else {
            leaderboardRV.setVisibility(View.GONE);
            notAvailableLl.setVisibility(View.VISIBLE);
            notAvailableTv.setText(getString(R.string.list_empty));
        }
    }

    private void prepareBestScores() {
        notAvailableLl.setVisibility(View.INVISIBLE);
        myScoresBtn.setBackgroundResource(R.drawable.list_unactive);
        bestScoresBtn.setBackgroundResource(R.drawable.list_active);
        leaderboardRV.setVisibility(View.VISIBLE);
        loadingPb.setVisibility(View.VISIBLE);
        notAvailableLl.setVisibility(View.GONE);
        // A NullPointerException thrown while making the request is only printed; the spinner made
        // visible above then stays on.
        try {
            getLeaderboard();
        } catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    private void getLeaderboard() throws NullPointerException{
        // load the leaderboard
        PendingResult<Leaderboards.LoadScoresResult> r = Games.Leaderboards.loadTopScores(((MainActivity) getActivity()).getGoogleApiClient(),
                MainActivity.LEADERBOARD_ID,
                LeaderboardVariant.TIME_SPAN_ALL_TIME,
                LeaderboardVariant.COLLECTION_PUBLIC,
                PAGE_COUNT);
        // The callback replaces everything shown on this tab with the first page.
        r.setResultCallback(new ResultCallback<Leaderboards.LoadScoresResult>() {
            @Override
            public void onResult(@NonNull Leaderboards.LoadScoresResult scoresResult) {

                isInitialized = true;
                loadingPb.setVisibility(View.GONE);
                // The earlier result, from a previous load or from paging, holds a buffer that is
                // released before the reference to it is lost.
                if (scores != null) {
                    scores.release();
                }
                scores = scoresResult;
                leaderboardList.clear();

                int j = 0;
                for (LeaderboardScore c : scores.getScores()) {
                    // Spaces, other whitespace, dots and commas are stripped so a formatted score
                    // parses as an int, e.g. "1,234" becomes 1234. Values beyond the int range
                    // also throw NumberFormatException and are skipped.
                    String scoreDisplay = c.getDisplayScore().replace(" ", "");
                    scoreDisplay = scoreDisplay.replaceAll("\\s+", "");
                    scoreDisplay = scoreDisplay.replace(".", "");
                    scoreDisplay = scoreDisplay.replace(",", "");
                    j++;
                    // j is the 1-based rank within this page. A score that does not parse is
                    // left out, in ranks 1 to 3 too, and the callback goes on.
                    try {
                        switch (j) {
                            case 1:
                                firstScore = new CustomLeaderboardScore(c.getScoreHolderDisplayName(), Integer.parseInt(scoreDisplay), c.getScoreHolderHiResImageUri());
                                break;
                            case 2:
                                secondScore = new CustomLeaderboardScore(c.getScoreHolderDisplayName(), Integer.parseInt(scoreDisplay), c.getScoreHolderHiResImageUri());
                                break;
                            case 3:
                                thirdScore = new CustomLeaderboardScore(c.getScoreHolderDisplayName(), Integer.parseInt(scoreDisplay), c.getScoreHolderHiResImageUri());
                                leaderboardList.add(new CustomLeaderboardScore(c.getScoreHolderDisplayName(), Integer.parseInt(scoreDisplay), c.getScoreHolderHiResImageUri()));
                                break;
                            default:
                                leaderboardList.add(new CustomLeaderboardScore(c.getScoreHolderDisplayName(), Integer.parseInt(scoreDisplay), c.getScoreHolderHiResImageUri()));
                                break;
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // refreshCounter counts every entry in the buffer, parsed or not, because
                // addScores skips by buffer position rather than by rows added; a full page gives
                // 30.
                refreshCounter = j;
                // A new adapter is created for each load.
                leaderboardRV.setAdapter(new LeaderboardAdapter(getContext(), leaderboardList, firstScore, secondScore, thirdScore));
            }
        });
    }

    private void addScores() {
        // Shown before the request so the scroll listener ignores further events until this page
        // arrives.
        loadingPb.setVisibility(View.VISIBLE);
        PendingResult<Leaderboards.LoadScoresResult> r = Games.Leaderboards.loadMoreScores(((MainActivity) getActivity()).getGoogleApiClient(),
                scores.getScores(), PAGE_COUNT, 0);
        r.setResultCallback(new ResultCallback<Leaderboards.LoadScoresResult>() {
            @Override
            public void onResult(@NonNull Leaderboards.LoadScoresResult loadScoresResult) {
                // Example: after a first page of 30, refreshCounter is 30; if the new buffer holds
                // 60 entries, entries 1 to 30 are skipped, 31 to 60 are appended, and
                // refreshCounter ends at 60, ready for the next page.
                int shown = refreshCounter;
                refreshCounter = 0;
                for (LeaderboardScore c : loadScoresResult.getScores()) {
                    refreshCounter++;
                    // The returned buffer starts with the entries of the one asked about, already
                    // shown, so those are skipped. As on the first page, a score that does not
                    // parse is left out.
                    if (refreshCounter > shown) {

                        String scoreDisplay = c.getDisplayScore().replace(" ", "");
                        scoreDisplay = scoreDisplay.replaceAll("\\s+", "");
                        scoreDisplay = scoreDisplay.replace(".", "");
                        scoreDisplay = scoreDisplay.replace(",", "");
                        try {
                            leaderboardList.add(new CustomLeaderboardScore(c.getScoreHolderDisplayName(), Integer.parseInt(scoreDisplay), c.getScoreHolderHiResImageUri()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // The next page is asked for after this buffer, which holds all the entries shown.
                scores.release();
                scores = loadScoresResult;
                // No new adapter is set here: rows were appended to leaderboardList, the object
                // passed to the current adapter, and that adapter is told its data changed.
                leaderboardRV.getAdapter().notifyDataSetChanged();
                // Hiding the spinner lets the next scroll-state change ask for another page.
                loadingPb.setVisibility(View.GONE);

            }
        });
    }
}
