package com.FenmeTix.classicNoAd;

import android.support.v4.app.DialogFragment;

import com.FenmeTix.classicNoAd.fragments.GameFragment;
import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.preferences.Session;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The jobs of the tiles game, each from SplashScreen as the keyboard starts it.
 */
public class TilesGameTest extends Tiles {

    @Test
    public void openingLoadsTheSamplesAndListsTheSongsUnderTheToolbar() throws Exception {
        returningPlayer();
        MainActivity main = enter();
        NotePlayer player = NotePlayer.getInstance(app);
        player.on();
        player.play(21);
        player.play(108);
        assertTrue(player.streams.containsKey(21) && player.streams.containsKey(108));
        player.off();

        assertEquals(113, ((RecyclerView) main.findViewById(R.id.fragment_menu_song_chooser_rv)).getAdapter().getItemCount());
        assertEquals("noauthor", text(row(main, "A hunting we go"), R.id.entry_menu_fragment_songs_list_song_author_tv));
        assertEquals(View.VISIBLE, row(main, "Song 101").findViewById(R.id.entry_menu_fragment_songs_list_buy_ib).getVisibility());
        assertEquals(View.GONE, row(main, "Song 002").findViewById(R.id.entry_menu_fragment_songs_list_buy_ib).getVisibility());
        assertEquals("Unlocks at level 3", text(row(main, "Song 021"), R.id.entry_menu_fragment_songs_list_song_locked_tv));
        assertEquals(View.GONE, row(main, "Song 002").findViewById(R.id.entry_menu_fragment_songs_list_unactive_rl).getVisibility());

        assertEquals("Lvl 1", text(main.getWindow().getDecorView(), R.id.activity_main_xp_tv));
        assertEquals("100", text(main.getWindow().getDecorView(), R.id.activity_main_note_tv));
        assertEquals("10", text(main.getWindow().getDecorView(), R.id.activity_main_diamond_tv));
    }

    @Test
    public void firstRunWelcomeAnswersStartTheirSongsAndStartPointIsStored() throws Exception {
        Rate.disable(app);
        int[] answers = {R.id.welcome_dialog_answer1_btn, R.id.welcome_dialog_answer2_btn, R.id.welcome_dialog_answer3_btn};
        String[] songs = {"Songs/1_001_30_1-A hunting we go@noauthor.mid", "Songs/1_009_30_1-Sad Songs@noauthor.mid", "Songs/2_004_50_1-Hanon@noauthor.mid"};
        for (int i = 0; i < 3; i++) {
            app.getSharedPreferences(PREFS, 0).edit().putBoolean("dialogWelcome", false).putBoolean("startFromPianoTiles", false).commit();
            MainActivity main = enter();
            DialogFragment welcome = dialog(main, "2002");
            click(welcome, R.id.welcome_dialog_next_ib);
            click(welcome, answers[i]);
            if (i == 2)
                click(welcome, R.id.welcome_dialog_rl);
            assertEquals(songs[i], ((GameFragment) screen(main)).getArguments().getString("SongPath"));
            if (i < 2) {
                click(dialog(main, "2011"), i == 0 ? R.id.dialog_fragment_yesno_yes_btn : R.id.dialog_fragment_yesno_no_btn);
                assertNull(dialog(main, "2011"));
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
        List<GameItem> tiles = new ArrayList<>(tiles(view));
        press(view, tiles.get(0), 150);
        assertEquals(1, view.getScore());
        assertTrue(NotePlayer.getInstance(app).streams.containsKey(tiles.get(0).note));
        press(view, tiles.get(1), 350);
        assertEquals(4, view.getScore());
        press(view, tiles.get(2), 150);
        while (tiles.get(2).isHeld)
            run(10);
        assertEquals(6, view.getScore());

        while (dialog(main, "2012") == null)
            run(10);
        assertEquals("50\u266a", text(dialog(main, "2012").getView(), R.id.dialog_fragment_play_again_rate_ib));
        click(dialog(main, "2012"), R.id.dialog_fragment_play_again_rate_ib);
        run(2500);
        assertNull(dialog(main, "2012"));
        assertEquals(50, NoteCash.getInstance(app).getNoteCash());

        touch(view, MotionEvent.ACTION_DOWN, 10, 10);
        run(500);
        assertEquals("100\u266a", text(dialog(main, "2012").getView(), R.id.dialog_fragment_play_again_rate_ib));
        click(dialog(main, "2012"), R.id.dialog_fragment_play_again_later_ib);
        run(2500);
        DialogFragment result = dialog(main, "2001");
        assertEquals(50 + 1, NoteCash.getInstance(app).getNoteCash());
        assertEquals(20 + 20, LevelSession.getInstance(app).getXP());

        click(result, R.id.dialog_fragment_result_again_ib);
        assertEquals(20 + 20 + 10, LevelSession.getInstance(app).getXP());
        assertEquals(1, Leaderboard.getInstance(app).getLeaderboard().size());
        assertTrue(screen(main) instanceof GameFragment && ((GameFragment) screen(main)).getPianoView() != view);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
