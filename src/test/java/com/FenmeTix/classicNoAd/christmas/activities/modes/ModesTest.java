/*
 * Robolectric tests of the learning, play and listen modes, reached through the piano screen's
 * song picker and difficulty dialog or started directly, plus checks on the keys dispenser, song
 * loading, note hints and keyboard range. The tests use helpers inherited from ModesHost to open
 * screens, touch keys and step the main looper. They read private state by reflection, such as the
 * keys a keyboard hints, the dispenser's background player and its TIME clock. Several tests mix
 * looper steps with real-time sleeps, because the dispenser's clock advances and its squares are
 * made on threads of their own while the looper stands still.
 */
package com.FenmeTix.classicNoAd.christmas.activities.modes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.classicNoAd.christmas.activities.ModesHost;
import com.FenmeTix.classicNoAd.christmas.activities.modes.learningmode.LearningModeActivity;
import com.FenmeTix.classicNoAd.christmas.activities.modes.listenmode.ListenModeActivity;
import com.FenmeTix.classicNoAd.christmas.activities.modes.playmode.PlayModeActivity;
import com.FenmeTix.classicNoAd.christmas.activities.piano.PianoActivity;
import com.FenmeTix.classicNoAd.utils.songloader.Song;
import com.FenmeTix.globals.Global;
import com.FenmeTix.instruments.midi.MidiNotes;
import com.FenmeTix.keyboard.Keyboard;
import com.FenmeTix.keyboard.LearningModeKeyboard;
import com.FenmeTix.keyboard.ListenModeKeyboard;
import com.FenmeTix.keyboard.PlayModeKeyboard;
import com.FenmeTix.keyboard.keysdispenser.KeysDispenser;
import com.FenmeTix.keyboard.utils.RangeDeterminerForMidiSynth;
import com.FenmeTix.preferences.Cash;
import com.FenmeTix.preferences.Session;
import com.FenmeTix.utils.songloader.SongLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Extends ModesHost for the openPicker, press, dialogView, startNext, startMode, run, touch,
 * holdHinted and settle helpers that the tests call.
 */
public class ModesTest extends ModesHost {

    /**
     * Application context used to map notes to key positions, to reach preferences and to build
     * paths in the cache and files directories.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Reads the keyboard's private keysToBePressed list by reflection and copies it, so a snapshot
     * kept in a list of chords stays as it was when the keyboard's own list later changes.
     */
    @SuppressWarnings("unchecked")
    private static List<Integer> hinted(Keyboard keyboard) {
        return new ArrayList<>((List<Integer>) ReflectionHelpers.getField(keyboard, "keysToBePressed"));
    }

    /**
     * Converts MIDI note numbers to the keyboard positions that hinted lists hold, keeping
     * argument order. With no arguments it returns an empty list, which the chord test passes to a
     * cancel touch.
     */
    private List<Integer> keys(int... notes) {
        List<Integer> keys = new ArrayList<>();
        for (int note : notes)
            keys.add(MidiNotes.getPositionForNote(note, ctx));
        return keys;
    }

    /** Opens a mode on the pro tab's Concerto No. 8 at that difficulty, through the picker. */
    private <T extends Activity> T pickConcerto(int modeButton, int difficultyButton, Class<T> mode) {
        PianoActivity piano = openPicker(false);
        // The pro label switches the picker to the tab holding the concerto before the mode button
        // is pressed.
        piano.findViewById(R.id.pick_song_fragment_pro_label_ib).performClick();
        run(0.5);
        press(piano, 2, modeButton);
        // The difficulty is picked in the dialog tagged DIFFICULTY_TAG; startNext then returns the
        // activity that the piano started.
        dialogView(piano, Global.DIFFICULTY_TAG, difficultyButton).performClick();
        return startNext(piano, mode);
    }

    /** Plays the lesson by holding each hinted chord in turn; returns the chords shown. */
    private static List<List<Integer>> playLesson(LearningModeActivity learn) {
        LearningModeKeyboard keyboard = (LearningModeKeyboard) learn.findViewById(R.id.learning_mode_activity_keyboard);
        learn.findViewById(R.id.learning_mode_activity_start_refresh_btn).performClick();
        List<List<Integer>> shown = new ArrayList<>();
        // Polls at most 100 times and stops early once the completion dialog fragment exists, so a
        // lesson that never ends fails on the assertions instead of hanging.
        for (int i = 0; i < 100 && learn.getSupportFragmentManager().findFragmentByTag(Global.LEARN_COMPLETED_TAG) == null; i++) {
            run(0.1);
            List<Integer> now = hinted(keyboard);
            // A chord is recorded and held only while hints are shown and the keyboard's called
            // flag is clear; otherwise the poll just lets time run.
            if (!now.isEmpty() && !keyboard.called) {
                shown.add(now);
                holdHinted(keyboard);
                // The cancel lifts every held key, so the next chord starts from an empty keyboard
                // and is not met by keys still down.
                touch(keyboard, MotionEvent.ACTION_CANCEL, 0, now);
            }
        }
        return shown;
    }

    @Test
    public void learnShowsEachNoteUntilHeldThenTheLessonDialogCreditsNotesAndItsButtonsWork() {
        PianoActivity piano = openPicker(false);
        press(piano, 3, R.id.entry_pick_song_learn_mode_ib);
        LearningModeActivity learn = startNext(piano, LearningModeActivity.class);
        int cash = Cash.getInstance(ctx).getCash();

        List<List<Integer>> shown = playLesson(learn);
        List<List<Integer>> cat = new ArrayList<>();
        // The lesson expects nine single-key steps in this order, one per note of the song.
        for (int note : new int[]{67, 64, 64, 65, 62, 62, 60, 64, 67})
            cat.add(keys(note));
        assertEquals(cat, shown);
        // Completing the lesson credits CASH_FOR_LESSON once.
        assertEquals(cash + Global.CASH_FOR_LESSON, Cash.getInstance(ctx).getCash());

        // The back button closes the dialog and resets the start button's label, after which the
        // same nine steps can be played again.
        dialogView(learn, Global.LEARN_COMPLETED_TAG, R.id.completed_dialog_back_btn).performClick();
        run(0.5);
        assertEquals(learn.getString(R.string.lesson_mode_start), ((TextView) learn.findViewById(R.id.learning_mode_activity_start_refresh_btn)).getText().toString());
        assertEquals(cat, playLesson(learn));

        // The replay brought the dialog back, so after its keyboard button finishes the lesson,
        // its OK button still opens play mode on the same song file.
        dialogView(learn, Global.LEARN_COMPLETED_TAG, R.id.completed_dialog_keyboard_ib).performClick();
        assertTrue(learn.isFinishing());
        run(0.1);
        dialogView(learn, Global.LEARN_COMPLETED_TAG, R.id.completed_dialog_ok_btn).performClick();
        Intent play = shadowOf(learn).getNextStartedActivity();
        assertEquals(PlayModeActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("ModesSongs/VeryEasy/0003_30_0-Cat song.mid", play.getStringExtra("song_file_name"));
    }

    @Test
    public void playAfterTheDifficultyLetsNotesFallOverTheAccompanimentAndScoresTheKeysHeldRight() {
        PlayModeActivity play = pickConcerto(R.id.entry_pick_song_play_mode_ib, R.id.pick_difficulty_dialog_normal_btn, PlayModeActivity.class);
        int cash = Cash.getInstance(ctx).getCash();

        PlayModeKeyboard keyboard = (PlayModeKeyboard) play.findViewById(R.id.play_mode_activity_keyboard);
        // After start, each poll records newly hinted keys, skipping a key equal to the last one
        // recorded, and holds whatever is hinted so every due key gets pressed.
        play.findViewById(R.id.play_mode_activity_start_btn).performClick();
        List<Integer> fell = new ArrayList<>();
        // Up to 800 short polls, ending once the completion dialog appears.
        for (int i = 0; i < 800 && play.getSupportFragmentManager().findFragmentByTag(Global.PLAY_COMPLETED_TAG) == null; i++) {
            run(0.02);
            for (int key : hinted(keyboard))
                if (fell.isEmpty() || fell.get(fell.size() - 1) != key)
                    fell.add(key);
            holdHinted(keyboard);
        }
        // Six distinct melody keys fell; the first is note 76 and the last is note 69.
        assertEquals(new HashSet<>(keys(76, 74, 72, 71, 69, 79)), new HashSet<>(fell));
        assertEquals(keys(76, 69), Arrays.asList(fell.get(0), fell.get(fell.size() - 1)));
        MediaPlayer accompaniment = ReflectionHelpers.getField(play.findViewById(R.id.play_mode_activity_keys_dispenser), "mBackgroundMusicPlayer");
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(accompaniment).getState());
        String info = ((TextView) dialogView(play, Global.PLAY_COMPLETED_TAG, R.id.completed_dialog_info_tv)).getText().toString();
        // The score is the run of digits between ": " and "%" in the dialog text; for text ending
        // in ": 85%" the regex yields 85.
        int score = Integer.parseInt(info.replaceAll(".*: (\\d+)%.*", "$1"));
        assertTrue(info, score >= 70);
        int credited = Cash.getInstance(ctx).getCash() - cash;
        // Both bounds use integer division. With a score of 85 and C = CASH_FOR_PERFECT_PLAY, the
        // credit must lie between 85·C/100 and 86·C/100, which allows a credit based on a score
        // finer than the whole percent shown.
        assertTrue(credited >= Global.CASH_FOR_PERFECT_PLAY * score / 100 && credited <= Global.CASH_FOR_PERFECT_PLAY * (score + 1) / 100);
    }

    @Test
    public void listenPlaysTheMelodyOnTheKeyboardWithTheAccompanimentAndEndsWithTheSong() {
        ListenModeActivity listen = pickConcerto(R.id.entry_pick_song_listen_mode_ib, R.id.pick_difficulty_dialog_normal_btn, ListenModeActivity.class);
        Keyboard keyboard = (Keyboard) listen.findViewById(R.id.listen_mode_activity_keyboard);
        // The instrument's SoundPool, read by reflection, records each sample path it played.
        SoundPool sounds = ReflectionHelpers.getField(keyboard.getInstrument(), "SP");
        View dispenser = listen.findViewById(R.id.listen_mode_activity_keys_dispenser);

        // The listen activity finishes itself when the song ends; the loop is capped at 800 polls.
        for (int i = 0; i < 800 && !listen.isFinishing(); i++)
            run(0.02);
        assertTrue(listen.isFinishing());
        for (int note : new int[]{76, 74, 72, 71, 69, 79})
            assertTrue(shadowOf(sounds).wasPathPlayed(new File(ctx.getCacheDir(), "MIDI_40/" + note + ".mid").getPath()));
        MediaPlayer accompaniment = ReflectionHelpers.getField(dispenser, "mBackgroundMusicPlayer");
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(accompaniment).getState());
    }

    @Test
    public void aNewAccompanimentOrLeavingAsItStartsReleasesItsPlayerWithoutACrash() throws Exception {
        PlayModeActivity play = startMode(PlayModeActivity.class, "ModesSongs/Hard/3007_50_1-Concerto No. 8.mid");
        KeysDispenser dispenser = (KeysDispenser) play.findViewById(R.id.play_mode_activity_keys_dispenser);
        MediaPlayer first = ReflectionHelpers.getField(dispenser, "mBackgroundMusicPlayer");
        // Setting new music must leave the previous player released, in the END state.
        dispenser.setBackgroundMusic(new File(ctx.getFilesDir(), "remainingsong.mid"));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        MediaPlayer accompaniment = ReflectionHelpers.getField(dispenser, "mBackgroundMusicPlayer");
        play.findViewById(R.id.play_mode_activity_start_btn).performClick();
        // The lead-in passes while the main thread is busy, so starts of the music queue up.
        int height = ReflectionHelpers.getStaticField(KeysDispenser.class, "HEIGHT_IN_MILLIS");
        // Busy-waits in real time, for up to 20 seconds, until the dispenser's TIME reaches
        // HEIGHT_IN_MILLIS. The main looper is not stepped meanwhile, so TIME advances on another
        // thread.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end && (double) ReflectionHelpers.getField(dispenser, "TIME") < height; )
            Thread.sleep(10);
        Thread.sleep(500);
        // Queued tasks run one at a time only until the player reports playing, which leaves the
        // remaining starts pending for the back press.
        for (int i = 0; i < 10000 && !accompaniment.isPlaying(); i++)
            shadowOf(Looper.getMainLooper()).runOneTask();
        // Leaving while starts are still queued and then draining the looper must end with the
        // player released, and the pending tasks must not throw.
        play.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(accompaniment).getState());
    }

    @Test
    public void anotherSongOrStopEndsTheMakingOfTheLastSongsSquares() throws Exception {
        PlayModeActivity play = startMode(PlayModeActivity.class, "ModesSongs/Hard/3007_50_1-Concerto No. 8.mid");
        KeysDispenser dispenser = (KeysDispenser) play.findViewById(R.id.play_mode_activity_keys_dispenser);
        ArrayList<int[]> longSong = new ArrayList<>();
        // A song of 2000 pairs of entries on note 72, spaced 100 apart, large enough that square
        // generation is still running when the next call comes.
        for (int t = 0; t < 200000; t += 100) {
            longSong.add(new int[]{t, 1, 72, 100});
            longSong.add(new int[]{t + 100, 0, 72, 100});
        }
        dispenser.setNotes(longSong);
        // This is the thread started for the long song. Calling setNotes with two entries must end
        // it, so once both threads finish only the short song's one square remains.
        Thread first = ReflectionHelpers.getField(dispenser, "squaresGenerationThread");
        dispenser.setNotes(new ArrayList<>(longSong.subList(0, 2)));
        first.join();
        ((Thread) ReflectionHelpers.getField(dispenser, "squaresGenerationThread")).join();
        assertEquals(1, ((List<?>) ReflectionHelpers.getField(dispenser, "remainingSquares")).size());

        dispenser.setNotes(longSong);
        Thread again = ReflectionHelpers.getField(dispenser, "squaresGenerationThread");
        // stop must likewise cut the long song's generation short, leaving fewer than 1000
        // squares.
        dispenser.stop();
        again.join();
        assertTrue(((List<?>) ReflectionHelpers.getField(dispenser, "remainingSquares")).size() < 1000);
    }

    @Test
    public void leavingListenWhileTheSongLoadsClosesTheLoadingDialog() {
        Robolectric.buildActivity(PianoActivity.class).setup();
        settle();
        // AsyncTasks are put into a list that is never run, so the song load never finishes and
        // the loading dialog stays up.
        ShadowPausedAsyncTask.overrideExecutor(new ArrayList<Runnable>()::add);
        Intent intent = new Intent(ctx, ListenModeActivity.class).putExtra("song_file_name", "ModesSongs/VeryEasy/0003_30_0-Cat song.mid");
        ActivityController<ListenModeActivity> listen = Robolectric.buildActivity(ListenModeActivity.class, intent).setup();
        assertTrue(Global.IS_LOADING && ShadowDialog.getLatestDialog().isShowing());
        listen.get().onBackPressed();
        // The back press, followed by the rest of the lifecycle through destroy, must clear
        // IS_LOADING and dismiss the dialog.
        listen.pause().stop().destroy();
        assertFalse(Global.IS_LOADING || ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void clearingTheListenHintsStopsTheirNotes() {
        ListenModeActivity listen = startMode(ListenModeActivity.class, "ModesSongs/VeryEasy/0003_30_0-Cat song.mid");
        ((KeysDispenser) listen.findViewById(R.id.listen_mode_activity_keys_dispenser)).stop();
        ListenModeKeyboard keyboard = (ListenModeKeyboard) listen.findViewById(R.id.listen_mode_activity_keyboard);
        for (int key : keys(64, 67))
            keyboard.addKeyToBePressed(key);
        // Adding hints on the listen keyboard starts their notes, which shows up as entries in the
        // instrument's streams map.
        assertFalse(((Map<?, ?>) ReflectionHelpers.getField(keyboard.getInstrument(), "streams")).isEmpty());
        keyboard.clearKeysToBePressed();
        assertTrue(hinted(keyboard).isEmpty());
        assertTrue(((Map<?, ?>) ReflectionHelpers.getField(keyboard.getInstrument(), "streams")).isEmpty());
    }

    @Test
    public void atEasyAKeyFallsDueWhenTheAccompanimentReachesItsNote() throws Exception {
        ListenModeActivity listen = pickConcerto(R.id.entry_pick_song_listen_mode_ib, R.id.pick_difficulty_dialog_easy_btn, ListenModeActivity.class);
        View dispenser = listen.findViewById(R.id.listen_mode_activity_keys_dispenser);
        MediaPlayer accompaniment = ReflectionHelpers.getField(dispenser, "mBackgroundMusicPlayer");
        // Polls until the accompaniment has played 1000 ms, at most 300 times.
        for (int i = 0; i < 300 && accompaniment.getCurrentPosition() < 1000; i++)
            run(0.02);
        // The player position scaled by the dispenser's TEMPO is where its timeline should be. A
        // key falls due when TIME less HEIGHT_IN_MILLIS reaches that point, so the two must agree
        // within 1.
        double reached = accompaniment.getCurrentPosition() * (double) ReflectionHelpers.getField(dispenser, "TEMPO");
        int height = ReflectionHelpers.getStaticField(dispenser.getClass(), "HEIGHT_IN_MILLIS");
        // The clock stands still while the dispenser's timer catches up with the player's position.
        double due = 0;
        // Polls in real time, for up to 2 seconds, until due is within 1 of reached.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end && Math.abs(due - reached) > 1; Thread.sleep(10))
            due = (double) ReflectionHelpers.getField(dispenser, "TIME") - height;
        assertEquals(reached, due, 1);
    }

    @Test
    public void theWelcomeAnswersStartTheirSongsInLearnOrPlayMode() {
        String[][] answers = {
                {"welcome_dialog_answer1", LearningModeActivity.class.getName(), "ModesSongs/VeryEasy/0003_30_0-Cat song.mid"},
                {"welcome_dialog_answer2", PlayModeActivity.class.getName(), "ModesSongs/Easy/1005_30_1-Air de zarastro.mid"},
                {"welcome_dialog_answer3", PlayModeActivity.class.getName(), "ModesSongs/Hard/3007_50_1-Concerto No. 8.mid"}};
        for (String[] answer : answers) {
            // The welcome flag is set again each round, so every fresh piano activity shows the
            // welcome dialog.
            Session.getInstance(ctx).setWelcome(true);
            PianoActivity piano = Robolectric.buildActivity(PianoActivity.class).setup().get();
            settle();
            View dialog = piano.getSupportFragmentManager().findFragmentByTag("WelcomeDialog").getView();
            dialog.findViewById(R.id.welcome_dialog_next_view1_ib).performClick();
            run(0.2);
            // The answer's view id is looked up by its resource name.
            dialog.findViewById(ctx.getResources().getIdentifier(answer[0], "id", ctx.getPackageName())).performClick();
            run(0.2);
            // The third answer needs a further tap on the dialog's layout before its song starts.
            if (answer[0].endsWith("3"))
                dialog.findViewById(R.id.welcome_dialog_rl).performClick();
            run(0.5);
            Intent intent = shadowOf(piano).getNextStartedActivity();
            assertEquals(answer[1], intent.getComponent().getClassName());
            assertEquals(answer[2], intent.getStringExtra("song_file_name"));
            // getIntExtra defaults to 0 here, so a value of -1 shows the extra was set explicitly.
            assertEquals(-1, intent.getIntExtra("song_melody", 0));
            assertNotNull(piano.findViewById(R.id.pick_song_fragment_rv));
        }
    }

    @Test
    public void theMelodyTrackComesFromABuiltInSongsNameAndStaysWhenTheLessonGoesOnToPlay() throws Exception {
        String jingle = "ModesSongs/Normal/2002_40_2-Jingle bells.mid";
        // These check the third field of the first note: with melody -1 the built-in song starts
        // on note 64, and with track 0 on note 48.
        assertEquals(64, SongLoader.loadSong(ctx, jingle, null, -1).notes.get(0)[2]);
        assertEquals(48, SongLoader.loadSong(ctx, jingle, null, 0).notes.get(0)[2]);
        // A copy of the same file under records does not match a built-in song's name and gives 48
        // for -1, so -1 picks the melody only from a built-in song's name.
        File record = new File(ctx.getFilesDir(), "records/2020-01-01_10:00:00.mid");
        record.getParentFile().mkdirs();
        java.nio.file.Files.copy(new File("src/main/assets/" + jingle).toPath(), record.toPath());
        assertEquals(48, SongLoader.loadSong(ctx, record.getPath(), null, -1).notes.get(0)[2]);

        LearningModeActivity learn = startMode(LearningModeActivity.class, jingle);
        // Going on to play after the lesson must keep the melody choice, so the first hint is note
        // 64 and not 48.
        learn.onPlayModeAfterFinished();
        PlayModeActivity play = startNext(learn, PlayModeActivity.class);
        play.findViewById(R.id.play_mode_activity_start_btn).performClick();
        // Polls until the first hint appears, at most 150 times.
        for (int i = 0; i < 150 && hinted((Keyboard) play.findViewById(R.id.play_mode_activity_keyboard)).isEmpty(); i++)
            run(0.02);
        assertEquals(keys(64), hinted((Keyboard) play.findViewById(R.id.play_mode_activity_keyboard)));
    }

    @Test
    public void aLessonWaitsForEveryKeyOfAChord() {
        LearningModeActivity learn = startMode(LearningModeActivity.class, "ModesSongs/VeryEasy/0001_30_1-Hot cross buns.mid");
        LearningModeKeyboard keyboard = (LearningModeKeyboard) learn.findViewById(R.id.learning_mode_activity_keyboard);
        learn.findViewById(R.id.learning_mode_activity_start_refresh_btn).performClick();
        // Steps through the single-key hints, holding and releasing each one, until a two-key
        // chord is hinted and not yet called.
        for (int i = 0; i < 100; i++) {
            run(0.1);
            if (hinted(keyboard).size() == 2 && !keyboard.called)
                break;
            if (!keyboard.called) {
                holdHinted(keyboard);
                touch(keyboard, MotionEvent.ACTION_CANCEL, 0, keys());
            }
        }
        // The chord is notes 60 and 64, compared without regard to order.
        assertEquals(new HashSet<>(keys(60, 64)), new HashSet<>(hinted(keyboard)));
        // Holding only one key of the chord must not complete it, even after waiting.
        touch(keyboard, MotionEvent.ACTION_DOWN, 0, keys(60));
        run(1.5);
        assertFalse(keyboard.called);
        assertNull(learn.getSupportFragmentManager().findFragmentByTag(Global.LEARN_COMPLETED_TAG));
        // A second pointer on 64, with 60 still held, completes the chord and the lesson.
        touch(keyboard, MotionEvent.ACTION_POINTER_DOWN, 1, keys(60, 64));
        run(1.5);
        assertNotNull(learn.getSupportFragmentManager().findFragmentByTag(Global.LEARN_COMPLETED_TAG));
    }

    @Test
    public void aKeyCountsAsRightOnlyWhenExactlyTheHintedKeysAreHeld() {
        PlayModeActivity play = startMode(PlayModeActivity.class, "ModesSongs/Hard/3007_50_1-Concerto No. 8.mid");
        PlayModeKeyboard keyboard = (PlayModeKeyboard) play.findViewById(R.id.play_mode_activity_keyboard);
        // With nothing hinted and nothing held, the keyboard counts as correct.
        assertTrue(keyboard.isCorrect());
        keyboard.addKeyToBePressed(keys(72).get(0));
        assertFalse(keyboard.isCorrect());
        touch(keyboard, MotionEvent.ACTION_DOWN, 0, keys(72));
        assertTrue(keyboard.isCorrect());
        // Holding a key beyond the hints makes it incorrect again.
        touch(keyboard, MotionEvent.ACTION_POINTER_DOWN, 1, keys(72, 74));
        assertFalse(keyboard.isCorrect());
    }

    @Test
    public void theDifficultyIsATempoRatio() {
        PianoActivity piano = openPicker(false);
        int[] buttons = {R.id.pick_difficulty_dialog_very_easy_btn, R.id.pick_difficulty_dialog_easy_btn, R.id.pick_difficulty_dialog_normal_btn, R.id.pick_difficulty_dialog_pro_btn};
        // Very easy, easy, normal and pro map to tempo ratios of 2, 4/3, 1 and 2/3.
        double[] ratios = {2, 4 / 3d, 1, 2 / 3d};
        // Base tempo of the song, loaded with a null difficulty.
        long tempo = SongLoader.loadSong(ctx, "ModesSongs/VeryEasy/0003_30_0-Cat song.mid", null, -1).tempo;
        for (int i = 0; i < 4; i++) {
            press(piano, 3, R.id.entry_pick_song_play_mode_ib);
            dialogView(piano, Global.DIFFICULTY_TAG, buttons[i]).performClick();
            run(0.5);
            double difficulty = shadowOf(piano).getNextStartedActivity().getDoubleExtra("song_difficulty", 0);
            assertEquals(ratios[i], difficulty, 1e-9);
            Song song = SongLoader.loadSong(ctx, "ModesSongs/VeryEasy/0003_30_0-Cat song.mid", difficulty, -1);
            // Loading with the difficulty scales the tempo by it, truncated to long. For example,
            // a base of 500000 at a ratio of 4/3 gives 666666, which is within the allowed 1.
            assertEquals((long) (tempo * ratios[i]), song.tempo, 1);
        }
    }

    @Test
    public void aMediumRangeUpToTheTopKeyGetsItsSpareKeyBelow() {
        ArrayList<int[]> notes = new ArrayList<>();
        notes.add(new int[]{0, 1, 93, 100});
        notes.add(new int[]{0, 1, 108, 100});
        // Notes 93 and 108 give the pair {41, 11}, read as position then count, following the
        // method's name.
        assertArrayEquals(new int[]{41, 11}, RangeDeterminerForMidiSynth.getKeysPositionAndCount(notes, ctx));
    }
}
