/*
 * Robolectric tests that open PianoActivity's screens by numeric id through switchFragment, then
 * check the fragments, dialogs, files, intents and media players that those screens produce. Each
 * test first calls start(), which sets the controller and activity fields that every other helper
 * reads. The helpers find a screen's fragment by its id written as a string, wait for RecyclerView
 * rows to be laid out, and click and then idle. They also read private MediaPlayer fields by
 * reflection. Waiting combines idling the main looper with real sleeps, so work on other threads
 * can finish while the posted callbacks still run.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.FenmeTix.Host;
import com.FenmeTix.classicNoAd.SplashScreen;
import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.classicNoAd.midilib.MidiFile;
import com.FenmeTix.globals.FragmentsIds;
import com.FenmeTix.globals.Global;
import com.FenmeTix.instruments.Instrument;
import com.FenmeTix.preferences.Session;
import com.FenmeTix.preferences.achievements.Achievement;
import com.FenmeTix.preferences.achievements.AchievementsCollection;
import com.FenmeTix.preferences.achievements.AchievementsSession;
import com.FenmeTix.utils.midiprocessor.MidiEditor;
import com.google.android.gms.games.Games;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens PianoActivity's buttons open, through PianoActivity.switchFragment as the app calls it. */
public class PianoFragmentsTest extends Host {

    /**
     * Kept so that tests can drive the activity's lifecycle afterwards, for example pause then
     * resume, or a full destroy.
     */
    private ActivityController<PianoActivity> controller;
    private PianoActivity activity;

    /**
     * setup() runs the create, start and resume steps. Tests then read mKeyboard.getInstrument()
     * right away, so this waits until that value is non-null.
     */
    private PianoActivity start() {
        controller = Robolectric.buildActivity(PianoActivity.class).setup();
        activity = controller.get();
        until(() -> activity.mKeyboard.getInstrument() != null);
        return activity;
    }

    /** Runs the main looper for that long. */
    private static void idle(double seconds) {
        // Seconds become whole milliseconds, truncated: 0.05 gives 50 ms and 1.5 gives 1500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** Runs the main looper until that holds, while AsyncTasks work on their threads. */
    private static void until(BooleanSupplier done) {
        // At most 600 rounds, each of 50 ms looper time plus 50 ms real sleep, so about 30 s of
        // each. A timeout is not reported here; the caller's next assertion fails instead.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            idle(0.05);
            try {
                Thread.sleep(50);
            } catch (InterruptedException ignored) {
            }
        }
        // Another half second runs after the condition holds or the rounds run out, so that work
        // posted by the change that satisfied it also completes.
        idle(0.5);
    }

    /**
     * Returns null when no fragment carries that tag, which tests use to check that a screen or
     * dialog has closed.
     */
    private Fragment fragment(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * The screen's fragment is tagged with its id as a string, so 1002 is looked up as "1002". The
     * fragment can exist before its view is created, hence both checks.
     */
    private View open(int id) {
        activity.switchFragment(id);
        until(() -> fragment("" + id) != null && fragment("" + id).getView() != null);
        return fragment("" + id).getView();
    }

    /** The row at that position of a list, once the list is filled. */
    private static View row(View screen, int listId, int position) {
        // findViewByPosition stays null until the layout pass has placed that row, so rows that
        // are off screen need scrolling first.
        RecyclerView list = screen.findViewById(listId);
        until(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /**
     * The second of idling lets listeners, posted work and short animations started by the click
     * finish before the next assertion.
     */
    private void click(View root, int id) {
        root.findViewById(id).performClick();
        idle(1);
    }

    private View dialog(String tag) {
        // Fails with a cast or null error if the tag names no DialogFragment or if its dialog is
        // not built yet.
        return ((DialogFragment) fragment(tag)).getDialog().getWindow().getDecorView();
    }

    /**
     * getDeclaredField only searches the owner's own class and not its superclasses. A missing
     * field turns into an AssertionError so the test fails clearly.
     */
    private static MediaPlayer player(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (MediaPlayer) f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private boolean backgroundPlaying() {
        // False both when no background player exists yet and when one exists but is stopped.
        return player(activity, "backgroundMP") != null && player(activity, "backgroundMP").isPlaying();
    }

    @Test
    public void instrumentPickerStoresTheProgramAndRebuildsTheKeyboard() {
        start();
        // The first instrument of the second category, whose key should become both the stored
        // program and the keyboard's tag.
        Instrument celesta = Global.INSTRUMENTS.get(1).getInstruments().get(0);
        View screen = open(1002);
        // The outer list holds one row per instrument category.
        assertEquals(Global.INSTRUMENTS.size(), ((RecyclerView) screen.findViewById(R.id.pick_instrument_fragment_rv)).getAdapter().getItemCount());
        View category = row(screen, R.id.pick_instrument_fragment_rv, 1);
        assertEquals(Global.INSTRUMENTS.get(1).getName(), ((TextView) category.findViewById(R.id.entry_pick_category_name_tv)).getText().toString());
        // Each category row holds a nested list of instruments, and tapping an instrument's button
        // picks it.
        click(row(category, R.id.entry_pick_category_instruments_rv, 0), R.id.entry_pick_instrument_btn);
        // The keyboard is rebuilt after the pick, so this waits until its instrument carries the
        // picked key.
        until(() -> activity.mKeyboard.getInstrument().getTag() == celesta.key);

        assertEquals(celesta.key, Session.getInstance(activity).getInstrumentProgram());
        assertEquals(celesta.key, activity.mKeyboard.getInstrument().getTag());
        // Picking an instrument also closes the picker screen.
        assertNull(fragment("1002"));

        View again = row(row(open(1002), R.id.pick_instrument_fragment_rv, 1), R.id.entry_pick_category_instruments_rv, 0);
        // On reopening, the currently picked instrument shows its check overlay.
        assertEquals(View.VISIBLE, again.findViewById(R.id.entry_pick_instrument_check_rl).getVisibility());
        // Tapping the already picked instrument closes the screen without any further change.
        click(again, R.id.entry_pick_instrument_check_rl);
        assertNull(fragment("1002"));
    }

    @Test
    public void backgroundMusicPlaysLoopedStopsAndPlaysEdited() throws Exception {
        start();
        View song = row(open(1004), R.id.pick_background_music_fragment_list_rv, 0);
        String name = ((TextView) song.findViewById(R.id.entry_pick_background_music_song_namt_tv)).getText().toString();
        // Playing a song writes a generated file into the background music directory and starts it
        // looping.
        click(song, R.id.entry_pick_background_music_play_ib);
        until(this::backgroundPlaying);
        File[] generated = new File(activity.getFilesDir(), Global.BACKGROUND_MUSIC_DIRECTORY).listFiles();
        assertEquals(1, generated.length);
        // Exactly one file is generated, and its name contains the song's displayed name.
        assertTrue(generated[0].getName().contains(name));
        assertTrue(player(activity, "backgroundMP").isLooping());

        // The toolbar's background music button stops the playback.
        activity.findViewById(R.id.toolbar_background_music_btn).performClick();
        assertFalse(backgroundPlaying());

        // Track count before the edit; the file is later overwritten in place with one track
        // fewer.
        int tracks = new MidiFile(generated[0]).getTrackCount();
        click(row(open(1004), R.id.pick_background_music_fragment_list_rv, 0), R.id.entry_pick_background_music_edit_ib);
        View edit = dialog(Global.EDIT_TAG);
        // Tapping a track row marks it muted, and Done writes the file without that track and
        // plays it again.
        row(edit, R.id.edit_background_music_dialog_tracks_rv, 0).performClick();
        click(edit, R.id.edit_background_music_dialog_done_btn);
        until(this::backgroundPlaying);
        assertEquals(tracks - 1, new MidiFile(generated[0]).getTrackCount());
    }

    @Test
    public void editingADownloadThatIsNoMidiFileClosesTheDialog() throws Exception {
        start();
        // Bytes that are not MIDI, stored under the download directory's "name|number.mid" naming.
        Files.write(new File(activity.getFilesDir(), Global.DOWNLOAD_MIDI_DIRECTORY + "/Broken|43.mid").toPath(), "no midi".getBytes());
        View screen = open(1004);
        row(screen, R.id.pick_background_music_fragment_list_rv, 0);
        ((RecyclerView) screen.findViewById(R.id.pick_background_music_fragment_list_rv)).scrollToPosition(9);
        click(row(screen, R.id.pick_background_music_fragment_list_rv, 9), R.id.entry_pick_background_music_edit_ib);
        // A download that does not parse leaves neither the edit fragment nor any active dialog
        // behind.
        assertNull(fragment(Global.EDIT_TAG));
        assertNull(activity.getActiveDialog());
    }

    @Test
    public void recordingsPlayStopOrEndReleasingTheirPlayerAndAreDeletedAfterAsking() throws Exception {
        start();
        // A real MIDI asset is copied under a recording's name, so the player gets a real
        // duration.
        File record = new File(activity.getFilesDir(), Global.RECORD_FILE_DIRECTORY + "/2026-01-02_10:00:00.mid");
        try (InputStream in = activity.getAssets().open("ModesSongs/Easy/1005_30_1-Air de zarastro.mid");
             FileOutputStream out = new FileOutputStream(record)) {
            out.write(in.readAllBytes());
        }
        View row = row(open(1001), R.id.playback_player_fragment_tracks_rv, 0);
        // The row shows the file name without its .mid extension.
        assertEquals("2026-01-02_10:00:00", ((TextView) row.findViewById(R.id.entry_playback_player_song_name_tv)).getText().toString());
        Fragment records = fragment("1001");
        click(row, R.id.entry_playback_player_play_btn);
        // The fragment's mMP field holds the player of the recording that is playing.
        MediaPlayer played = player(records, "mMP");
        assertTrue(played.isPlaying());
        // A second tap stops playback, clears the field and releases the player, which leaves its
        // shadow in the END state.
        click(row, R.id.entry_playback_player_play_btn);
        assertNull(player(records, "mMP"));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(played).getState());
        click(row, R.id.entry_playback_player_play_btn);
        played = player(records, "mMP");
        // Idling one second past the duration (milliseconds / 1000 + 1) lets playback complete on
        // its own, and the completion path also releases the player.
        idle(played.getDuration() / 1000.0 + 1);
        assertNull(player(records, "mMP"));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(played).getState());

        // Delete only opens a confirmation dialog, so the file is still present until yes is
        // tapped.
        click(row, R.id.entry_playback_player_delete_btn);
        assertTrue(record.exists());
        click(dialog("DeleteSongDialog"), R.id.buy_dialog_yes_btn);
        assertFalse(record.exists());
        RecyclerView list = records.getView().findViewById(R.id.playback_player_fragment_tracks_rv);
        // The list update can arrive after the file is gone, so this waits for the adapter to
        // empty.
        until(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void achievementsShowTheGroupPendingDialogsOnceAndPlayGames() {
        start();
        // Pending achievement and level flags, which make the achievements screen show both
        // dialogs when it opens.
        Global.LAST_ACHIEVEMENT = "First steps";
        Global.ACHIEVEMENT_DIALOG = true;
        Global.LEVEL_DIALOG = true;
        activity.onAchievements();
        until(() -> fragment("1008") != null && fragment("1008").getView() != null);
        // The screen's title is the first achievement of the session's current group.
        Achievement first = AchievementsCollection.ACHIEVEMENTS.get(AchievementsSession.getInstance().getAchievementGroup()).getAchievements()[0];
        View screen = fragment("1008").getView();
        assertEquals(first.getName(), ((TextView) screen.findViewById(R.id.fragment_achievement_title_tv)).getText().toString());
        assertEquals("First steps", ((TextView) dialog("AchievementDialog").findViewById(R.id.achievement_dialog_name_tv)).getText().toString());
        assertNotNull(fragment("LevelDialog"));
        click(dialog("AchievementDialog"), R.id.achievement_dialog_ok_btn);
        click(dialog("LevelDialog"), R.id.level_dialog_yes_btn);
        // After both dialogs are dismissed, a new check must not show them again, so each pending
        // dialog appears only once.
        activity.checkDialogs();
        idle(1);
        assertNull(fragment("AchievementDialog"));
        assertNull(fragment("LevelDialog"));

        click(screen, R.id.fragment_achievement_shop_ib);
        // The shop button starts an activity for a result, which returns the intent checked here.
        Intent games = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNotNull(games);

        // The third achievement of group 0, which starts out locked.
        String learnOne = AchievementsCollection.ACHIEVEMENTS.get(0).getAchievements()[2].getGooglePlayId();
        assertFalse(Games.Achievements.isUnlocked(learnOne));
        // With the counter set to 1, pausing and resuming the activity runs the check that unlocks
        // it.
        AchievementsCollection.learnCounter = 1;
        controller.pause().resume();
        assertTrue(Games.Achievements.isUnlocked(learnOne));
    }

    @Test
    public void creditsListTheAssetsWithLinks() {
        start();
        View screen = open(1005);
        View fonts = row(screen, R.id.credits_fragment_credits_rv, 0);
        // Credits have three entries, and the first is titled Fonts.
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.credits_fragment_credits_rv)).getAdapter().getItemCount());
        assertEquals("Fonts", ((TextView) fonts.findViewById(R.id.entry_credits_title_tv)).getText().toString());
        TextView text = fonts.findViewById(R.id.entry_credits_text_tv);
        // The text carries exactly one URLSpan, and LinkMovementMethod makes that link respond to
        // taps.
        assertEquals(1, ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class).length);
        assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
    }

    @Test
    public void creditsStillLoadingWhenTheScreenClosesTakeTheirLoadingDialogAlong() {
        start();
        activity.switchFragment(FragmentsIds.FRAG_CREDITS);
        // The fragment is committed at once, while its content is still loading, so the latest
        // dialog is the loading dialog.
        activity.getSupportFragmentManager().executePendingTransactions();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Destroying the activity must dismiss the loading dialog. Idling afterwards lets the load
        // finish after the activity is gone.
        controller.pause().stop().destroy();
        assertFalse(loading.isShowing());
        idle(1);
    }

    @Test
    public void adScreenWithoutAnAdGoesBackToTheKeyboardAndOpensTiles() {
        start();
        View screen = open(1006);
        // The notes value is shown with two trailing spaces.
        assertEquals("10  ", ((TextView) screen.findViewById(R.id.commercial_fragment_notes_value_tv)).getText().toString());
        // Back arrives both as a key event and through onBackPressed, and the ad screen must
        // close.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.onBackPressed();
        idle(1);
        assertNull(fragment("1006"));

        click(open(1006), R.id.commercial_fragment_pianotiles_ll);
        // The tiles link starts SplashScreen. After a full stop and restart cycle the ad screen is
        // gone, and back still closes a screen opened later.
        assertEquals(SplashScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().restart().start().resume().postResume();
        idle(1);
        assertNull(fragment("1006"));
        open(1002);
        activity.onBackPressed();
        idle(1);
        assertNull(fragment("1002"));
    }

    @Test
    public void withoutAStoreAppTheProLinkOpensTheProPageOnTheWeb() {
        start();
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.FenmeTix.classicNoAd.pro"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        // Only the web URL has a resolver. With checkActivities on, Robolectric throws for any
        // intent that no activity resolves, so the store intent fails and the code falls back to
        // this URL.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        click(open(1006), R.id.commercial_fragment_pro_ll);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void rateTutorialStepsToTheRatingDialogAndOffersMail() {
        start();
        // A new session starts with the rate tutorial enabled, which is why openRate shows the
        // tutorial dialog.
        assertTrue(Session.getInstance(activity).getRateTutorial());
        activity.openRate();
        idle(1);
        View tutorial = dialog("rateTutorialDialog");
        // Answering no on the first view, then tapping the view 2 to 3 button, starts a chooser
        // whose wrapped intent is an ACTION_SEND mail.
        click(tutorial, R.id.rate_tutorial_dialog_view1_no_ib);
        click(tutorial, R.id.rate_tutorial_dialog_view2to3_ib);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // Six next taps, covering pages 3 to 8, finish the tutorial, which is then replaced by the
        // rate-us dialog.
        for (int page = 3; page <= 8; page++) {
            click(tutorial, R.id.rate_tutorial_dialog_next_ib);
            idle(1);
        }
        assertNull(fragment("rateTutorialDialog"));
        assertNotNull(fragment(Global.RATE_US_TAG));
    }

    @Test
    public void rateTutorialGoesOnAtOnceFromTheMarketPage() {
        start();
        activity.openRate();
        idle(1);
        View tutorial = dialog("rateTutorialDialog");
        // Four next taps, covering pages 2 to 5, reach the market page.
        for (int page = 2; page <= 5; page++)
            click(tutorial, R.id.rate_tutorial_dialog_next_ib);
        // Taps in quick succession: the looper, once run, plays the market page's animation out.
        for (int id : new int[]{R.id.rate_tutorial_dialog_next_ib, R.id.rate_tutorial_scrollview, R.id.rate_tutorial_dialog_next_ib}) {
            // ButterKnife's debounce turns clicks off until the main looper runs its reset, so it
            // is re-enabled before each tap to let three taps land without idling.
            ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
            tutorial.findViewById(id).performClick();
        }
        idle(1);
        assertNull(fragment("rateTutorialDialog"));
        assertNotNull(fragment(Global.RATE_US_TAG));
    }

    @Test
    public void editRemovesOnlyTheTracksLeftMuted() {
        start();
        click(row(open(1004), R.id.pick_background_music_fragment_list_rv, 0), R.id.entry_pick_background_music_edit_ib);
        View edit = dialog(Global.EDIT_TAG);
        View piano = row(edit, R.id.edit_background_music_dialog_tracks_rv, 0);
        View bass = row(edit, R.id.edit_background_music_dialog_tracks_rv, 1);
        // Each tap toggles a track's mute. Bass is muted once, and piano is muted then unmuted,
        // which the alpha values of 0.3 and 1 reflect.
        bass.performClick();
        piano.performClick();
        piano.performClick();
        assertEquals(1f, piano.getAlpha(), 0);
        assertEquals(0.3f, bass.getAlpha(), 0);
        click(edit, R.id.edit_background_music_dialog_done_btn);
        until(this::backgroundPlaying);
        File generated = new File(activity.getFilesDir(), Global.BACKGROUND_MUSIC_DIRECTORY).listFiles()[0];
        // Only the unmuted piano track remains, and its program indexes the General MIDI name
        // shown on the piano row.
        ArrayList<Pair<Integer, Integer>> left = new MidiEditor(activity, generated.getPath()).getTracksProgramsAndPosition();
        assertEquals(1, left.size());
        assertEquals(((TextView) piano.findViewById(R.id.entry_edit_background_music_name_tv)).getText().toString(),
                activity.getResources().getStringArray(R.array.GENERAL_MIDI_NAMES)[left.get(0).first]);
    }

    @Test
    public void achievementsShowTheCurrentGroupWithItsProgress() {
        start();
        AchievementsSession session = AchievementsSession.getInstance();
        // The session moves to group 1, marks its first achievement done and sets the second
        // achievement's progress to 20.
        session.increaseAchievementGroup();
        session.setAchievement(true, 0);
        session.setProgress(20, 1);
        activity.onAchievements();
        until(() -> fragment("1008") != null && fragment("1008").getView() != null);
        View screen = fragment("1008").getView();
        Achievement[] group = AchievementsCollection.ACHIEVEMENTS.get(1).getAchievements();
        assertEquals(group[0].getName(), ((TextView) screen.findViewById(R.id.fragment_achievement_title_tv)).getText().toString());
        // The screen shows the first achievement as 1/1 and unlocked, and the second as 20 of 50,
        // both in text and on the progress bar.
        assertEquals("1/1", ((TextView) screen.findViewById(R.id.fragment_achievement_progress_tv)).getText().toString());
        assertEquals(activity.getString(R.string.achievement_unlocked), ((TextView) screen.findViewById(R.id.fragment_achievement_prize_tv)).getText().toString());
        assertEquals("20/50", ((TextView) screen.findViewById(R.id.fragment_achievement_progress2_tv)).getText().toString());
        ProgressBar bar = screen.findViewById(R.id.fragment_achievement_progress2_pb);
        assertEquals(50, bar.getMax());
        assertEquals(20, bar.getProgress());
        assertEquals(group[2].getName(), ((TextView) screen.findViewById(R.id.fragment_achievement_title3_tv)).getText().toString());
    }
}
