// Stand-in for Google Play Games' page of leaderboard entries (com.google.android.gms.games.leaderboard).
package com.google.android.gms.games.leaderboard;

import java.util.Iterator;
import java.util.List;

/**
 * Unlike Play Games' buffer, it lacks count and release.
 */
public final class LeaderboardScoreBuffer implements Iterable<LeaderboardScore> {

    final String leaderboardId;
    final List<LeaderboardScore> scores;

    LeaderboardScoreBuffer(String leaderboardId, List<LeaderboardScore> scores) {
        this.leaderboardId = leaderboardId;
        this.scores = scores;
    }

    @Override
    public Iterator<LeaderboardScore> iterator() {
        return scores.iterator();
    }
}
