/*
 * Holds one leaderboard entry (nickname, score and a Uri that may be null) and orders entries by
 * score, highest first, so sorting a list of them puts the best score at index 0.
 */
package com.FenmeTix.classicNoAd.preferences.leaderboard;

import android.net.Uri;

public class CustomLeaderboardScore implements Comparable {
    String nickname;
    int score;
    Uri uri;

    public CustomLeaderboardScore(String nickname, int score, Uri uri) {
        this.nickname = nickname;
        this.score = score;
        this.uri = uri;
    }

    public String getNickname() {
        return nickname;
    }

    public int getScore() {
        return score;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public int compareTo(Object another) {
        // Equal scores give 0; for example, 50 compared with 30 gives -1, so 50 sorts first.
        return this.score > ((CustomLeaderboardScore)another).getScore() ? -1 : this.score < ((CustomLeaderboardScore)another).getScore() ? 1 : 0;
    }
}
