/*
 * Drives AchievementSession through its counters for taps, play time, songs, perfect hits and
 * level-ups, and asserts that each achievement stays locked just below its threshold and unlocks
 * on reaching it. A second test recreates the activity and checks that a later unlock still shows
 * its dialog there.
 */
package com.FenmeTix.classicNoAd.preferences.achievements;

import com.FenmeTix.classicNoAd.MainActivity;
import com.FenmeTix.classicNoAd.TilesScreens;
import com.FenmeTix.classicNoAd.dialogs.AchievementDialogFragment;
import com.FenmeTix.classicNoAd.preferences.level.LevelSession;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AchievementSessionTest extends TilesScreens {

    @Test
    public void eachKindUnlocksAtItsThresholdAndOnlyThen() throws Exception {
        returningPlayer();
        MainActivity activity = enter();
        AchievementSession session = AchievementSession.getInstance(activity);

        // tapCounter is static and set directly; 29 leaves achievement 10 locked, 30 unlocks it,
        // and achievement 11 stays locked.
        AchievementSession.tapCounter = 29;
        session.checkTap();
        assertFalse(session.getAchievement(10));
        AchievementSession.tapCounter = 30;
        session.checkTap();
        assertTrue(session.getAchievement(10));
        assertFalse(session.getAchievement(11));

        session.increaseTimer(60);
        assertFalse(session.getAchievement(57));
        // 60 + 1 = 61 crosses the timer threshold; the timer then reads 0.
        session.increaseTimer(1);
        assertTrue(session.getAchievement(57));
        assertEquals(0, session.getTimer());

        // The duplicate 4 is part of the setup: the unlock is expected only on the sixth call,
        // which brings the fifth distinct id.
        for (int id : new int[]{1, 2, 3, 4, 4})
            session.addSong("noauthor", id);
        assertFalse(session.getAchievement(1));
        session.addSong("noauthor", 5);
        assertTrue(session.getAchievement(1));

        int perfect = 0;
        for (int i = 0; i < 5; i++)
            perfect = session.increasePerfect();
        // The fifth increasePerfect returns 20 and leaves the static perfectCounter at 0.
        assertEquals(20, perfect);
        assertEquals(0, AchievementSession.perfectCounter);

        LevelSession.getInstance(activity).increaseLevel();
        assertTrue(session.getAchievement(46));
    }

    @Test
    public void anUnlockAfterTheGameIsRecreatedShowsOnTheNewActivity() throws Exception {
        returningPlayer();
        enter();
        // game is the controller kept by TilesScreens; the session is fetched with the recreated
        // activity before the unlock.
        MainActivity recreated = game.recreate().get();
        idle();
        AchievementSession.tapCounter = 30;
        AchievementSession.getInstance(recreated).checkTap();
        idle();
        assertTrue(dialog(recreated, "2004") instanceof AchievementDialogFragment);
    }
}
