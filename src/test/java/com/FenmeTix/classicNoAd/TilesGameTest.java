/*
 * Plays the tiles game end to end under Robolectric: each test enters through SplashScreen with
 * the Tiles helpers, then taps views, dialog buttons and falling tiles while the main looper and
 * the game's threads run. Dialogs are found by their tags, and private game state is read by
 * reflection. Notes, XP and scores carry through NoteCash, LevelSession and Leaderboard, so the
 * expected numbers in a test build on one another.
 */
package com.FenmeTix.classicNoAd;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.FenmeTix.classicNoAd.fragments.GameFragment;
import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.preferences.Session;
import com.FenmeTix.classicNoAd.preferences.constants.Flags;
import com.FenmeTix.classicNoAd.preferences.constants.FragmentIds;
import com.FenmeTix.classicNoAd.preferences.rate.Rate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import android.view.MotionEvent;

import com.FenmeTix.classicNoAd.model.midi.NotePlayer;
import com.FenmeTix.classicNoAd.preferences.cash.NoteCash;
import com.FenmeTix.classicNoAd.preferences.leaderboard.Leaderboard;
import com.FenmeTix.classicNoAd.preferences.level.LevelSession;
import com.FenmeTix.classicNoAd.views.PianoView;
import com.FenmeTix.classicNoAd.views.pianoviewremastered.GameItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tiles game does, each played from SplashScreen as the keyboard starts it.
 */
public class TilesGameTest extends Tiles {

    @Test
    public void openingLoadsTheSamplesAndListsTheSongsUnderTheToolbar() throws Exception {
        returningPlayer();
        MainActivity main = enter();
        // Each note played after on() is expected to leave an entry in streams under its number.
        NotePlayer player = NotePlayer.getInstance(app);
        player.on();
        player.play(21);
        player.play(108);
        assertTrue(player.streams.containsKey(21) && player.streams.containsKey(108));
        player.off();

        // The list should hold 113 songs. Buy buttons show on paid rows and hide on free ones, and
        // a row above the player's level says which level unlocks it.
        assertEquals(113, ((RecyclerView) main.findViewById(R.id.fragment_menu_song_chooser_rv)).getAdapter().getItemCount());
        assertEquals("noauthor", text(row(main, "A hunting we go"), R.id.entry_menu_fragment_songs_list_song_author_tv));
        assertEquals(View.VISIBLE, row(main, "Song 101").findViewById(R.id.entry_menu_fragment_songs_list_buy_ib).getVisibility());
        assertEquals(View.GONE, row(main, "Song 002").findViewById(R.id.entry_menu_fragment_songs_list_buy_ib).getVisibility());
        assertEquals("Unlocks at level 3", text(row(main, "Song 021"), R.id.entry_menu_fragment_songs_list_song_locked_tv));
        assertEquals(View.GONE, row(main, "Song 002").findViewById(R.id.entry_menu_fragment_songs_list_unactive_rl).getVisibility());

        // A returning player with no stored progress starts at level 1 with 100 notes and 10
        // diamonds, and the amounts in the other tests count from these notes.
        assertEquals("Lvl 1", text(main.getWindow().getDecorView(), R.id.activity_main_xp_tv));
        assertEquals("100", text(main.getWindow().getDecorView(), R.id.activity_main_note_tv));
        assertEquals("10", text(main.getWindow().getDecorView(), R.id.activity_main_diamond_tv));
    }

    @Test
    public void firstRunWelcomeAnswersStartTheirSongsAndStartPointIsStored() throws Exception {
        Rate.disable(app);
        int[] answers = {R.id.welcome_dialog_answer1_btn, R.id.welcome_dialog_answer2_btn, R.id.welcome_dialog_answer3_btn};
        String[] songs = {"Songs/1_001_30_1-A hunting we go@noauthor.mid", "Songs/1_009_30_1-Sad Songs@noauthor.mid", "Songs/2_004_50_1-Hanon@noauthor.mid"};
        // Each pass resets the two welcome flags so the welcome dialog shows again, picks one
        // answer, and checks which song the game screen was opened with.
        for (int i = 0; i < 3; i++) {
            app.getSharedPreferences(PREFS, 0).edit().putBoolean("dialogWelcome", false).putBoolean("startFromPianoTiles", false).commit();
            MainActivity main = enter();
            DialogFragment welcome = dialog(main, "2002");
            click(welcome, R.id.welcome_dialog_next_ib);
            click(welcome, answers[i]);
            if (i == 2)
                click(welcome, R.id.welcome_dialog_rl);
            assertEquals(songs[i], ((GameFragment) screen(main)).getArguments().getString("SongPath"));
            // The first two answers are followed by a yes/no dialog tagged 2011, answered yes on
            // the first pass and no on the second.
            if (i < 2) {
                click(dialog(main, "2011"), i == 0 ? R.id.dialog_fragment_yesno_yes_btn : R.id.dialog_fragment_yesno_no_btn);
                assertNull(dialog(main, "2011"));
                // The activity is paused before Session is read, and Session is expected to hold
                // true after yes and false after no.
                game.pause();
                assertEquals(i == 0, Session.getInstance(app).getStartFromPianotiles());
            }
        }
    }

    @Test
    public void playingScoresTapsAndHeldTilesAMissOffersAContinueAndTheResultCountsOnce() throws Exception {
        returningPlayer();
        MainActivity main = enter();
        PianoView view = play(main, "A hunting we go");
        // The list is copied so the indexes stay fixed while the game's own list of tiles still to
        // come changes.
        List<GameItem> tiles = new ArrayList<>(tiles(view));
        // A tap on the first tile at y = 150 scores 1 and is expected to sound its note through
        // NotePlayer.
        press(view, tiles.get(0), 150);
        assertEquals(1, view.getScore());
        assertTrue(NotePlayer.getInstance(app).streams.containsKey(tiles.get(0).note));
        // The second tile is pressed lower, at y = 350, which is expected to add 3 and take the
        // score from 1 to 4.
        press(view, tiles.get(1), 350);
        assertEquals(4, view.getScore());
        press(view, tiles.get(2), 150);
        // While the third tile is held, the view is drawn onto a canvas that keeps the source rect
        // of the last drawBitmap call, and that rect must have some height. Once the hold ends on
        // its own, the score is 6.
        run(60);
        Rect[] heldPart = new Rect[1];
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
                heldPart[0] = src;
            }
        });
        assertTrue(heldPart[0].height() > 0);
        until(() -> !tiles.get(2).isHeld);
        assertEquals(6, view.getScore());

        // With no more taps a tile is missed, and the dialog tagged 2012 asks 50 notes. Paying
        // brings the game timer back and leaves 100 - 50 = 50 notes.
        until(() -> dialog(main, "2012") != null);
        assertEquals("50\u266a", text(dialog(main, "2012").getView(), R.id.dialog_fragment_play_again_rate_ib));
        click(dialog(main, "2012"), R.id.dialog_fragment_play_again_rate_ib);
        until(() -> ReflectionHelpers.getField(view, "gameTimer") != null);
        assertNull(dialog(main, "2012"));
        assertEquals(50, NoteCash.getInstance(app).getNoteCash());

        // A tap at the top-left corner misses, and the next offer costs 100. Declining it leads to
        // the result dialog, which adds 1 note (51) and brings XP to 20 + 20.
        touch(view, MotionEvent.ACTION_DOWN, 0, 10, 10);
        run(500);
        assertEquals("100\u266a", text(dialog(main, "2012").getView(), R.id.dialog_fragment_play_again_rate_ib));
        click(dialog(main, "2012"), R.id.dialog_fragment_play_again_later_ib);
        until(() -> dialog(main, "2001") != null);
        DialogFragment result = dialog(main, "2001");
        assertEquals(50 + 1, NoteCash.getInstance(app).getNoteCash());
        assertEquals(20 + 20, LevelSession.getInstance(app).getXP());

        // Playing again adds 10 XP (50) and stores one leaderboard entry scored 6 + 6 / 4, which
        // integer division makes 7. It also opens a new PianoView, and the old view's music player
        // has reached END.
        click(result, R.id.dialog_fragment_result_again_ib);
        assertEquals(20 + 20 + 10, LevelSession.getInstance(app).getXP());
        assertEquals(1, Leaderboard.getInstance(app).getLeaderboard().size());
        assertEquals(6 + 6 / 4, Leaderboard.getInstance(app).getLeaderboard().get(0).getScore());
        assertTrue(screen(main) instanceof GameFragment && ((GameFragment) screen(main)).getPianoView() != view);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) ReflectionHelpers.getField(view, "backgroudMusicMP")).getState());

        // On the new view one tile scores 1. Ending the game as a success through the private
        // onSuccessGameOver is expected to add (1 + 100) / 4 = 25 notes, giving 76.
        PianoView again = start(main);
        press(again, tiles(again).get(0), 150);
        ReflectionHelpers.callInstanceMethod(again, "onSuccessGameOver");
        run(500);
        assertNotNull(dialog(main, "2001"));
        assertEquals(51 + (1 + 100) / 4, NoteCash.getInstance(app).getNoteCash());
    }

    @Test
    public void aSongThatCannotBeLoadedClosesTheLoadingDialogAndSaysSo() throws Exception {
        returningPlayer();
        MainActivity main = enter();
        // The game screen is opened directly, not from the list, with a song path the loader is
        // expected to fail on.
        Bundle song = new Bundle();
        song.putString("SongPath", "Songs/1_099_30_1-Gone@noauthor.mid");
        main.switchToFragment(FragmentIds.FRAGMENT_GAME, song);
        run(100);
        Dialog loading = ReflectionHelpers.getField(screen(main), "dialog");
        until(() -> !loading.isShowing());
        run(100);
        assertEquals(main.getString(R.string.fragment_game_text_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongTapInTheBonusRoundCostsNothingAndTheGameRunsOnToItsResult() throws Exception {
        returningPlayer();
        MainActivity main = enter();
        PianoView view = play(main, "A hunting we go");
        // Every tile is pressed at y = 150 and each hold is waited out, so the game goes on into
        // its bonus round.
        for (GameItem tile : new ArrayList<>(tiles(view))) {
            press(view, tile, 150);
            until(() -> !tile.isHeld);
        }
        until(() -> ReflectionHelpers.getField(view, "isBonusRound"));
        // In the bonus round, a tap on empty space at the bottom-left is expected to bring no
        // dialog tagged 2012 and leave back unblocked.
        touch(view, MotionEvent.ACTION_DOWN, 0, 10, view.getHeight() - 10);
        run(500);
        assertNull(dialog(main, "2012"));
        assertFalse(Flags.BACK_BUTTON_BLOCKED);
        // Bonus tiles fall at three quarters of the speed, and count where they are drawn.
        GameItem bonus = tiles(view).get(0);
        double ratio = ReflectionHelpers.getField(view, "RATIO");
        int height = ReflectionHelpers.getField(view, "HEIGHT");
        // Waiting HEIGHT / RATIO of game time would bring a full-speed tile's lower edge to the
        // bottom. The tap at 0.66 of the height aims where the slower bonus tile is drawn instead.
        until(() -> (double) ReflectionHelpers.getField(view, "TIME") - bonus.drawStartTime >= height / ratio);
        touch(view, MotionEvent.ACTION_DOWN, 0, (bonus.trackPosition + 0.5f) * view.getWidth() / 4, height * 0.66f);
        assertTrue(bonus.wasEverPressed);
        // The music player is taken before the level changes, so that once currentLevel reaches 1
        // the test can check the old player has reached END.
        MediaPlayer levelOne = ReflectionHelpers.getField(view, "backgroudMusicMP");
        until(() -> (int) ReflectionHelpers.getField(view, "currentLevel") == 1);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(levelOne).getState());

        until(() -> dialog(main, "2012") != null);
        click(dialog(main, "2012"), R.id.dialog_fragment_play_again_later_ib);
        until(() -> dialog(main, "2001") != null);
    }

    @Test
    public void backDuringAGamePausesItAndThePauseDialogResumesIt() throws Exception {
        returningPlayer();
        MainActivity main = enter();
        PianoView view = play(main, "Song 002");
        press(view, tiles(view).get(0), 150);
        main.onBackPressed();
        run(100);
        // TIME is read once the back press has had 100 ms to pause the game, and it must not move
        // over the next 500 ms.
        double time = ReflectionHelpers.getField(view, "TIME");
        run(500);
        assertEquals(time, ReflectionHelpers.getField(view, "TIME"), 0);
        click(dialog(main, "2008"), R.id.dialog_fragment_pause_ib);
        assertNull(dialog(main, "2008"));
        assertTrue((double) ReflectionHelpers.getField(view, "TIME") > time);
    }

    @Test
    public void backOnTheMenuAsksToQuitYesLeavesNoStays() throws Exception {
        returningPlayer();
        MainActivity main = enter();
        // The first back on the menu is answered no and the activity stays; the second is answered
        // yes, which finishes it.
        main.onBackPressed();
        run(100);
        click(dialog(main, "2007"), R.id.dialog_fragment_yesno_no_btn);
        assertNull(dialog(main, "2007"));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        run(100);
        click(dialog(main, "2007"), R.id.dialog_fragment_yesno_yes_btn);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aPaidSongIsBoughtWithNotesOrTheWarningShows() throws Exception {
        returningPlayer();
        MainActivity main = enter();
        // Buying Song 102 with yes takes 35 of the 100 starting notes, leaving 65, and its row
        // then shows play instead of buy.
        row(main, "Song 102").findViewById(R.id.entry_menu_fragment_songs_list_buy_ib).performClick();
        run(100);
        click(dialog(main, "2003"), R.id.dialog_fragment_yesno_yes_btn);
        assertEquals(100 - 35, NoteCash.getInstance(app).getNoteCash());
        assertEquals(View.GONE, row(main, "Song 102").findViewById(R.id.entry_menu_fragment_songs_list_buy_ib).getVisibility());
        assertEquals(View.VISIBLE, row(main, "Song 102").findViewById(R.id.entry_menu_fragment_songs_list_play_ib).getVisibility());

        // With 65 notes the purchase of Song 110 does not go through: the dialog tagged 2010 shows
        // and the notes stay at 65.
        row(main, "Song 110").findViewById(R.id.entry_menu_fragment_songs_list_buy_ib).performClick();
        run(100);
        click(dialog(main, "2003"), R.id.dialog_fragment_yesno_yes_btn);
        assertNotNull(dialog(main, "2010"));
        assertEquals(65, NoteCash.getInstance(app).getNoteCash());
    }

    @Test
    public void enoughXpRaisesTheLevelAndTheLevelDialogShowsOnce() throws Exception {
        returningPlayer();
        // Stored XP of 90 is just under the 100 needed for level 2. Starting a song is expected to
        // lift it over, raise the level and show the level dialog with 2.
        app.getSharedPreferences(PREFS, 0).edit().putInt("xpKey", 90).commit();
        MainActivity main = enter();
        play(main, "Song 002");
        assertEquals(2, LevelSession.getInstance(app).getLevel());
        assertEquals("2", text(dialog(main, "2006").getView(), R.id.dialog_fragment_level_value_tv));
        click(dialog(main, "2006"), R.id.dialog_fragment_level_ok_ib);
        // After OK, pausing and resuming the activity must not show the level dialog a second
        // time.
        game.pause().resume();
        run(100);
        assertNull(dialog(main, "2006"));
    }

    @Test
    public void theRatePromptOpensTheMarketAndStopsOrIsPostponed() throws Exception {
        app.getSharedPreferences(PREFS, 0).edit().putBoolean("dialogWelcome", true).putBoolean("startFromPianoTiles", true).commit();
        MainActivity main = enter();
        // Without Rate.disable the rate prompt shows. Later hides it for now and stores the
        // current time, within a minute, as the prompt time.
        click(dialog(main, "2005"), R.id.dialog_fragment_rate_later_ib);
        assertFalse(Rate.shouldShowDialog(app));
        assertEquals(System.currentTimeMillis(), app.getSharedPreferences("com.fenmetix.classicnoad.preferences.rate.rate", 0).getLong("prompttime", 0), 60000);

        // Clearing the rate preferences brings the prompt back. Rating opens the market page for
        // this package and stores -1 as the prompt time.
        app.getSharedPreferences("com.fenmetix.classicnoad.preferences.rate.rate", 0).edit().clear().commit();
        main = enter();
        click(dialog(main, "2005"), R.id.dialog_fragment_rate_rate_ib);
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
        assertEquals(-1, app.getSharedPreferences("com.fenmetix.classicnoad.preferences.rate.rate", 0).getLong("prompttime", 0));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
