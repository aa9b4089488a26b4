// Stand-in for Google Play Games' leaderboard variants (com.google.android.gms.games.leaderboard):
// the stand-in keeps one all-time public list per leaderboard.
package com.google.android.gms.games.leaderboard;

public final class LeaderboardVariant {

    public static final int COLLECTION_PUBLIC = 0;
    public static final int TIME_SPAN_ALL_TIME = 2;

    private LeaderboardVariant() {
    }
}
