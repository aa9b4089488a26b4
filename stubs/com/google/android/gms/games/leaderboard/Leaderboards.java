// Stand-in for Google Play Games' leaderboards (com.google.android.gms.games.leaderboard): scores
// submitted on this device are kept in memory per leaderboard id and loaded back best first; the
// leaderboard screen is an intent that no activity here handles.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Leaderboards {

    public static final String ACTION_SHOW = "com.google.android.gms.games.stub.SHOW_LEADERBOARD";
    /** The one player of the stand-in: this device's. */
    static final String PLAYER = "Player";

    public interface LoadScoresResult {
        LeaderboardScoreBuffer getScores();

        void release();
    }

    private final Map<String, List<LeaderboardScore>> boards = new HashMap<>();

    public synchronized void submitScore(GoogleApiClient client, String leaderboardId, long score) {
        List<LeaderboardScore> board = boards.get(leaderboardId);
        if (board == null) {
            board = new ArrayList<>();
            boards.put(leaderboardId, board);
        }
        // Every submission is kept as its own entry, unlike Play Games, which keeps only the
        // player's best score.
        board.add(new LeaderboardScore(PLAYER, score));
        Collections.sort(board, new Comparator<LeaderboardScore>() {
            @Override
            public int compare(LeaderboardScore a, LeaderboardScore b) {
                return Long.compare(b.getScore(), a.getScore());
            }
        });
    }

    public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId, int timeSpan, int collection) {
        // Time span and collection are ignored here.
        return new Intent(ACTION_SHOW);
    }

    public PendingResult<LoadScoresResult> loadTopScores(GoogleApiClient client, String leaderboardId, int span,
                                                         int leaderboardCollection, int maxResults) {
        // Span and collection are ignored, and maxResults has no upper cap, unlike Play Games'
        // limit of 25.
        return load(leaderboardId, maxResults);
    }

    /** Answers with the entries already loaded followed by up to maxResults more. */
    public PendingResult<LoadScoresResult> loadMoreScores(GoogleApiClient client, LeaderboardScoreBuffer buffer,
                                                          int maxResults, int pageDirection) {
        // pageDirection is ignored here.
        return load(buffer.leaderboardId, buffer.scores.size() + maxResults);
    }

    private synchronized PendingResult<LoadScoresResult> load(String leaderboardId, int count) {
        List<LeaderboardScore> board = boards.get(leaderboardId);
        List<LeaderboardScore> page = new ArrayList<>();
        if (board != null) {
            page.addAll(board.subList(0, Math.min(count, board.size())));
        }
        final LeaderboardScoreBuffer scores = new LeaderboardScoreBuffer(leaderboardId, page);
        return new PendingResult<LoadScoresResult>(new LoadScoresResult() {
            @Override
            public LeaderboardScoreBuffer getScores() {
                return scores;
            }

            @Override
            public void release() {
            }
        });
    }
}
