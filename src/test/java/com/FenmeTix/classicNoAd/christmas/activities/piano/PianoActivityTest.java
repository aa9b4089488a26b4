/*
 * Robolectric tests of the piano screen: setup on first start, multi-touch playing, XP and
 * achievements, the seek bars that size and move the keyboard, recording, the volume keys, the
 * buttons that open the tiles game and the rating flow, and the daily reminder alarm with its
 * notification. Most tests call start, which builds the activity and waits until its instrument
 * has set the seek bars. press then turns white-key indices into touch coordinates from the
 * current size bar. The main looper moves only when the helpers drain or advance it, and waitFor
 * also sleeps in real time for work done off the main thread.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.FenmeTix.Host;
import com.FenmeTix.classicNoAd.SplashScreen;
import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.classicNoAd.christmas.notification.NotifyReceiver;
import com.FenmeTix.classicNoAd.christmas.notification.NotifyService;
import com.FenmeTix.classicNoAd.preferences.constants.Flags;
import com.FenmeTix.classicNoAd.utils.SharedPrefsProvider;
import com.FenmeTix.globals.GPXSet;
import com.FenmeTix.globals.Global;
import com.FenmeTix.preferences.Cash;
import com.FenmeTix.preferences.InstrumentsOwned;
import com.FenmeTix.preferences.Session;
import com.FenmeTix.preferences.SongsOwned;
import com.FenmeTix.preferences.achievements.Achievement;
import com.FenmeTix.preferences.achievements.AchievementsCollection;
import com.FenmeTix.preferences.achievements.AchievementsSession;
import com.FenmeTix.preferences.achievements.LevelSession;
import com.FenmeTix.preferences.achievements.LevelsCollection;
import com.FenmeTix.rating.RateUsDialog;
import com.FenmeTix.service.ServiceGenerator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Extends Host, whose static touch and midiMessages helpers the tests use.
 */
public class PianoActivityTest extends Host {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by start and replaced in the tiles test; every helper below reads the current one.
     */
    private PianoActivity activity;

    @Test
    public void startSetsUpTheAppAndShowsTheKeyboardAtTheInstrumentsDefaultsWithTheWelcome() throws Exception {
        assertTrue(InstrumentsOwned.getInstance(app).getInstruments().containsAll(Global.INITIAL_AVAILABLE_INSTRUMENTS_TAGS));
        // The initial instrument list holds exactly 112 tags, all owned from the first start.
        assertEquals(112, Global.INITIAL_AVAILABLE_INSTRUMENTS_TAGS.size());
        assertTrue(new SongsOwned(app).getSongs().containsAll(Arrays.asList("0003", "1005", "3007")));
        // The first start creates these three folders under the files directory.
        for (String dir : new String[]{"backgroundmusicgenerated", "mididownload", "records"})
            assertTrue(new File(app.getFilesDir(), dir).isDirectory());
        // Waits until a token has been obtained before the activity is checked.
        waitFor(() -> ServiceGenerator.getToken() != null);

        start();
        // A size progress of 7 means 15 white keys across the screen, since press divides the
        // width by the progress plus 8.
        assertEquals(15 - 8, activity.mSizeSeekBar.getProgress());
        assertEquals(23, activity.mPositionSeekBar.getProgress());
        // The leftmost white key at the start position plays note 60.
        press(MotionEvent.ACTION_DOWN, 0, 0);
        assertTrue(played(60));
        // The level label fills in later, so it is polled.
        waitFor(() -> activity.levelTv.getText().length() > 0);
        assertEquals("Level 1", activity.levelTv.getText().toString());
        assertEquals("0/" + LevelsCollection.LEVELS.get(0).getXp(), activity.levelProgressTv.getText().toString());
        assertTrue(shown("WelcomeDialog"));
    }

    /** An activity whose layouts cannot be inflated, as where a view they hold is missing. */
    @Implements(Activity.class)
    public static class LayoutsFail extends ShadowActivity {
        /**
         * Throws for every layout id, so each layout the activity tries to set fails.
         */
        @Implementation
        protected void setContentView(int layout) {
            throw new InflateException();
        }
    }

    @Test
    @Config(shadows = LayoutsFail.class)
    public void withNeitherLayoutTheScreenFinishesInsteadOfCrashing() {
        // create alone is enough: the activity must mark itself finishing instead of letting the
        // exception escape.
        assertTrue(Robolectric.buildActivity(PianoActivity.class).create().get().isFinishing());
    }

    @Test
    public void aTouchSoundsItsKeyWithSeveralFingersAndSlidingAndAReleaseStopsIt() throws Exception {
        start();
        press(MotionEvent.ACTION_DOWN, 0, 0);
        // A second finger lands on the third white key while the first holds the first key; then
        // the first finger slides to the second key.
        press(MotionEvent.ACTION_POINTER_DOWN, 1, 0, 2);
        press(MotionEvent.ACTION_MOVE, 0, 1, 2);
        assertTrue(played(60) && played(62) && played(64));
        // Only two notes sound after the slide, because the note of the key slid off is stopped,
        // leaving 62 and 64.
        assertEquals(2, sounding().size());
        press(MotionEvent.ACTION_POINTER_UP, 1, 1, 2);
        press(MotionEvent.ACTION_UP, 0, 1);
        // Lifting both fingers stops every sound.
        assertTrue(sounding().isEmpty());
    }

    @Test
    public void keyTapsGiveXpAndTheHundredthUnlocksTheTapAchievement() throws Exception {
        start();
        // 110 taps, past the first achievement's threshold.
        for (int i = 0; i < 110; i++) {
            press(MotionEvent.ACTION_DOWN, 0, 0);
            press(MotionEvent.ACTION_UP, 0, 0);
        }
        assertTrue(AchievementsSession.getInstance().getAchievement(0));
        // XP equals the achievement's reward plus 5 earned by the taps themselves.
        assertEquals(AchievementsCollection.ACHIEVEMENTS.get(0).getAchievements()[0].getXp() + 5, LevelSession.getInstance().getXP());
    }

    @Test
    public void progressReachingTheQuantityUnlocksTheAchievementWithItsXpOnce() throws Exception {
        start();
        Achievement taps = AchievementsCollection.ACHIEVEMENTS.get(0).getAchievements()[0];
        int xp = LevelSession.getInstance().getXP();
        // setProgress takes the value and then the achievement index; reaching the quantity
        // unlocks the achievement and adds its XP once.
        AchievementsSession.getInstance().setProgress(taps.getQuantity(), 0);
        assertTrue(AchievementsSession.getInstance().getAchievement(0));
        assertEquals(xp + taps.getXp(), LevelSession.getInstance().getXP());
    }

    @Test
    public void theSeekBarsSetHowManyKeysShowAndTheFirstOne() throws Exception {
        start();
        // A size of 0 shows 8 white keys, and the position bar's maximum becomes 44.
        activity.mSizeSeekBar.setProgress(0);
        assertEquals(52 - 8, activity.mPositionSeekBar.getMax());
        activity.mPositionSeekBar.setProgress(30);
        float whiteKey = GPXSet.SCREEN_WIDTH / 8f;
        // A touch in the middle of the eighth, rightmost, white key at position 30 plays note 84.
        Host.touch(activity.mKeyboard, MotionEvent.ACTION_DOWN, 0, whiteKey * 7.5f, activity.mKeyboard.getHeight() - 5);
        assertTrue(played(84));
    }

    @Test
    public void aRecordingHoldsThePlayedNotesWithoutThePausedTime() throws Exception {
        start();
        // Recording on, key 0 for 100 ms, pause for 1000 ms, resume, key 1 for 50 ms, recording
        // off.
        click(R.id.toolbar_toogle_record_btn);
        press(MotionEvent.ACTION_DOWN, 0, 0);
        advance(100);
        press(MotionEvent.ACTION_UP, 0, 0);
        click(R.id.toolbar_pause_record_btn);
        advance(1000);
        click(R.id.toolbar_pause_record_btn);
        press(MotionEvent.ACTION_DOWN, 0, 1);
        advance(50);
        press(MotionEvent.ACTION_UP, 0, 1);
        click(R.id.toolbar_toogle_record_btn);

        File[] records = new File(app.getFilesDir(), "records").listFiles();
        assertEquals(1, records.length);
        // The first field of the messages runs 0, 100, 100, 150, so the paused second is left out
        // and the second key starts where the first ended.
        assertEquals(Arrays.asList("0 192 0", "0 144 60", "100 128 60", "100 144 62", "150 128 62"),
                Host.midiMessages(records[0]));
    }

    @Test
    public void theVolumeKeysChangeTheMusicVolume() throws Exception {
        start();
        AudioManager audio = app.getSystemService(AudioManager.class);
        int volume = 5;
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        // One step up from 5 gives 6, and the two steps down below give 4.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(volume + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(volume - 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void theTilesAndLeaderboardButtonsOpenTheGameAndTheStoredAnswerStartsInIt() throws Exception {
        start();
        click(R.id.toolbar_pianotiles_music_btn);
        assertEquals(SplashScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The tiles button leaves HIGHSCORES false; the leaderboard button sets it to true.
        assertFalse(Flags.HIGHSCORES);
        click(R.id.piano_activity_leaderboard_btn);
        assertEquals(SplashScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Flags.HIGHSCORES);

        com.FenmeTix.classicNoAd.preferences.Session.getInstance(app).setStartFromPianoTiles(true);
        // Committed so that the new activity reads the stored answer and at once starts the splash
        // screen.
        SharedPrefsProvider.getInstance().getEditor().commit();
        activity = Robolectric.buildActivity(PianoActivity.class).setup().get();
        assertEquals(SplashScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theRateButtonOpensTheTutorialWhileItIsDueAndThenTheRatingDialog() throws Exception {
        start();
        click(R.id.piano_activity_rating_promo_tv);
        // While the tutorial flag is set the button opens the tutorial; clearing the flag leads to
        // the rate-us dialog.
        assertTrue(shown(Global.RATE_TUTORIAL_TAG));

        Session.getInstance(app).setRateTutorial(false);
        click(R.id.piano_activity_rating_promo_tv);
        assertTrue(shown(Global.RATE_US_TAG));
    }

    @Test
    public void theRatingDialogsAnswers() throws Exception {
        start();
        int cash = Cash.getInstance(app).getCash();
        // Each answer gets the dialog afresh, with the rating shown and the tutorial off.
        for (int button : new int[]{DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            Session.getInstance(app).setShowRating(true);
            Session.getInstance(app).setRateTutorial(false);
            click(R.id.piano_activity_rating_promo_tv);
            DialogFragment rateUs = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(Global.RATE_US_TAG);
            assertTrue(activity.getActiveDialog() == rateUs);
            ((android.app.AlertDialog) rateUs.getDialog()).getButton(button).performClick();
            idle();
            assertEquals(null, activity.getActiveDialog());
            // Only the neutral answer keeps showRating on.
            assertEquals(button == DialogInterface.BUTTON_NEUTRAL, Session.getInstance(app).getShowRating());
        }
        // Over the three answers the cash grows by CASH_FOR_RATING exactly once.
        assertEquals(cash + Global.CASH_FOR_RATING, Cash.getInstance(app).getCash());
        // The positive answer, clicked last, opened the market details URI built from this
        // package's name.
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), shadowOf(activity).getNextStartedActivity().getData());

        Session.getInstance(app).setRateTutorial(true);
        // Showing the tutorial-type dialog clears the tutorial flag.
        RateUsDialog.newInstance(com.FenmeTix.rating.RateType.RATING_TUTORIAL).show(activity.getSupportFragmentManager(), Global.RATE_US_TAG);
        idle();
        assertFalse(Session.getInstance(app).getRateTutorial());
    }

    @Test
    public void theDailyAlarmAtTheNext19PostsTheReminderThatOpensThePianoWithTheAlarmSound() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        try {
            // A zone where it is now 20:30, past the reminder's hour.
            Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            int minutes = utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE);
            // The offset moves the current UTC time to 20:30. At 12:10 UTC (730 minutes) it is
            // (1230 − 730)·60000 ms, or +8h20m; at 22:00 UTC it is −90 minutes.
            TimeZone.setDefault(new SimpleTimeZone((20 * 60 + 30 - minutes) * 60000, "20:30"));
            start();
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
            // The alarm repeats daily and next fires at 19:00 local time. Since 20:30 has already
            // passed, that is tomorrow, but still within a day.
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            assertEquals(19, at.get(Calendar.HOUR_OF_DAY));
            long now = Calendar.getInstance().getTimeInMillis();
            assertTrue(alarm.getTriggerAtMs() > now && alarm.getTriggerAtMs() < now + AlarmManager.INTERVAL_DAY);

            // Firing the alarm starts NotifyService, which is then run by hand to post
            // notification 1.
            shadowOf(app.getSystemService(AlarmManager.class)).fireAlarm(alarm);
            idle();
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(NotifyService.class.getName(), started.getComponent().getClassName());
            Robolectric.buildIntentService(NotifyService.class, started).create().handleIntent();
            Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
            assertEquals(app.getString(R.string.notification), shadowOf(notification).getContentTitle());
            assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM), notification.sound);
            // The alarm ringtone is set as the sound and the default-sound flag is off, so the
            // default sound does not replace it.
            assertEquals(0, notification.defaults & Notification.DEFAULT_SOUND);
            assertEquals(PianoActivity.class.getName(),
                    shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
            assertEquals(NotifyReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        } finally {
            // The default zone is restored even if an assertion fails, so later tests run in the
            // original zone.
            TimeZone.setDefault(zone);
        }
    }

    /** PianoActivity, once its instrument is loaded and the seek bars set from it. */
    private void start() throws Exception {
        activity = Robolectric.buildActivity(PianoActivity.class).setup().get();
        // Ready once the size bar's maximum equals the keyboard's key-count range.
        waitFor(() -> activity.mSizeSeekBar.getMax() == activity.mKeyboard.getKeysCountRange());
    }

    /** A touch in the lower part of the white key that many keys from the left. */
    private void press(int action, int index, float... keys) {
        // With a size progress of 7 there are 15 white keys; on a 1500-pixel screen each is 100
        // wide, so key 2 is touched at x = 250, 5 pixels above the keyboard's bottom.
        float whiteKey = GPXSet.SCREEN_WIDTH / (float) (activity.mSizeSeekBar.getProgress() + 8);
        float[] xy = new float[keys.length * 2];
        for (int i = 0; i < keys.length; i++) {
            xy[2 * i] = (keys[i] + 0.5f) * whiteKey;
            xy[2 * i + 1] = activity.mKeyboard.getHeight() - 5;
        }
        Host.touch(activity.mKeyboard, action, index, xy);
    }

    private boolean played(int note) {
        SoundPool soundPool = ReflectionHelpers.getField(activity.mKeyboard.getInstrument(), "SP");
        // Path of the note's sample in the MIDI_0 cache folder; wasPathPlayed reports whether a
        // sound loaded from that path was played.
        return shadowOf(soundPool).wasPathPlayed(new File(app.getCacheDir(), "MIDI_0/" + note + ".mid").getPath());
    }

    private Map<Integer, Integer> sounding() {
        // The instrument's private streams map; an empty map means no note is sounding.
        return ReflectionHelpers.getField(activity.mKeyboard.getInstrument(), "streams");
    }

    private boolean shown(String tag) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns false when the fragment is missing, so an absent dialog fails the check instead
        // of throwing.
        return dialog != null && dialog.getDialog().isShowing();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Drains the looper so the work the click posted, such as showing a dialog, has run.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void advance(long ms) {
        // Advances the looper's clock, running the tasks that come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 2000 rounds, each moving the looper clock 10 ms and sleeping 10 ms of real time,
        // so work on other threads can finish and its posted results can run; about 20 seconds at
        // most.
        for (int i = 0; i < 2000 && !condition.call(); i++) {
            advance(10);
            Thread.sleep(10);
        }
        // Checks once more, so a condition that is still false fails the test.
        assertTrue(condition.call());
    }
}
