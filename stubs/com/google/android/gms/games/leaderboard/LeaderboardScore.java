// Stand-in for Google Play Games' leaderboard entry (com.google.android.gms.games.leaderboard):
// a score of this device's player, who has no picture, shown grouped as the device's language
// writes numbers, as the service shows it.
package com.google.android.gms.games.leaderboard;

import android.net.Uri;

import java.text.NumberFormat;

public final class LeaderboardScore {

    private final String holder;
    private final long score;

    LeaderboardScore(String holder, long score) {
        this.holder = holder;
        this.score = score;
    }

    public String getDisplayScore() {
        // Plain numbers only, no time or currency formats.
        return NumberFormat.getInstance().format(score);
    }

    public String getScoreHolderDisplayName() {
        return holder;
    }

    public Uri getScoreHolderHiResImageUri() {
        return null;
    }

    long getScore() {
        return score;
    }
}
