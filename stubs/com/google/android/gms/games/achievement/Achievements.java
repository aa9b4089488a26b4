// Stand-in for Google Play Games' achievements (com.google.android.gms.games.achievement): unlocks
// are accepted, and the achievements screen is an intent that no activity here handles.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Achievements {

    public static final String ACTION_SHOW = "com.google.android.gms.games.stub.SHOW_ACHIEVEMENTS";

    public Intent getAchievementsIntent(GoogleApiClient client) {
        return new Intent(ACTION_SHOW);
    }

    public void unlock(GoogleApiClient client, String id) {
    }
}
