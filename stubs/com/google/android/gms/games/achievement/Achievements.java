// Stand-in for Google Play Games' achievements (com.google.android.gms.games.achievement): unlocks
// sent through a connected client are kept in memory on this device, and the achievements screen
// is an intent that no activity here handles.
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashSet;
import java.util.Set;

public final class Achievements {

    public static final String ACTION_SHOW = "com.google.android.gms.games.stub.SHOW_ACHIEVEMENTS";

    private final Set<String> unlocked = new HashSet<>();

    public Intent getAchievementsIntent(GoogleApiClient client) {
        return new Intent(ACTION_SHOW);
    }

    public synchronized void unlock(GoogleApiClient client, String id) {
        if (client.isConnected()) {
            unlocked.add(id);
        }
    }

    /** What the achievements screen would show as unlocked. */
    public synchronized boolean isUnlocked(String id) {
        return unlocked.contains(id);
    }
}
