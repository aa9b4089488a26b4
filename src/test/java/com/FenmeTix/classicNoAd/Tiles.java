package com.FenmeTix.classicNoAd;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.FenmeTix.Host;
import com.FenmeTix.classicNoAd.fragments.GameFragment;
import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.preferences.constants.Flags;
import com.FenmeTix.classicNoAd.preferences.rate.Rate;
import com.FenmeTix.classicNoAd.views.PianoView;
import com.FenmeTix.classicNoAd.views.pianoviewremastered.GameItem;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the tiles game as a player does: in through SplashScreen, then taps on views, dialogs and
 * tiles, letting the main looper and the game's own threads (loader, Rx, game timer) run between.
 */
@Config(qualifiers = "port")
public abstract class Tiles extends Host {

    /** The game's own preferences file (SharedPrefsModule). */
    protected static final String PREFS = "pl.euvic.musicplatform.sharedprefs";

    protected Context app;
    protected ActivityController<MainActivity> game;

    @Before
    public void freshFlags() {
        app = RuntimeEnvironment.getApplication();
        // The flags are static and outlive a test, so a dialog or back block left by one test
        // would change the next.
        Flags.LEVEL_DIALOG = Flags.BACK_BUTTON_BLOCKED = Flags.ACHIEVEMENT_DIALOG = false;
        Flags.ACHIEVEMENT_ID = -1;
    }

    /** Stops the game left running, so that its timer does not go on into the next tests. */
    @After
    public void stopTheGame() {
        // game is null when a test never called enter().
        if (game != null && screen(game.get()) instanceof GameFragment)
            ((GameFragment) screen(game.get())).getPianoView().stop();
    }

    /** A player who has seen the welcome, answered the start point and the rate prompt. */
    protected void returningPlayer() {
        // commit() writes at once, so the values are there before SplashScreen reads them.
        app.getSharedPreferences(PREFS, 0).edit().putBoolean("dialogWelcome", true).putBoolean("startFromPianoTiles", true).commit();
        Rate.disable(app);
    }

    /** Starts SplashScreen as the keyboard does and follows it into MainActivity. */
    protected MainActivity enter() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // SplashScreen asks for MainActivity only after its own work; its intent is reused so
        // MainActivity gets what SplashScreen put in it.
        until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        game = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        run(100);
        return game.get();
    }

    /** Lets that much time pass, on the clock and for the other threads. */
    protected static void run(int ms) throws Exception {
        // Each 10 ms step sleeps for real, so the other threads run, and moves the looper clock by
        // the same 10 ms. A time that is not a multiple of 10 rounds up: run(15) lets 20 ms pass.
        for (int t = 0; t < ms; t += 10) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Lets time pass until the condition holds; fails after 20 s of game time. */
    protected static void until(Callable<Boolean> condition) throws Exception {
        // The condition is checked before each step, so one that already holds costs no time; 2000
        // steps of 10 ms make the 20 s.
        for (int t = 0; !condition.call(); t += 10) {
            assertTrue("waited 20 s", t < 20000);
            run(10);
        }
    }

    protected static DialogFragment dialog(MainActivity main, String tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        // Null unless the dialog is actually showing, so a closed dialog can be checked with
        // assertNull.
        return f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing() ? (DialogFragment) f : null;
    }

    protected static void click(DialogFragment dialog, int id) throws Exception {
        dialog.getView().findViewById(id).performClick();
        // 500 ms for what the click sets off, such as a dismiss or the next screen.
        run(500);
    }

    /** The song list's row with that title, scrolled into view. */
    protected static View row(MainActivity main, String title) throws Exception {
        RecyclerView list = (RecyclerView) main.findViewById(R.id.fragment_menu_song_chooser_rv);
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            // Only rows in view have holders, so each position is bound into a fresh holder just
            // to read its title.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(p));
            list.getAdapter().bindViewHolder(holder, p);
            TextView name = (TextView) holder.itemView.findViewById(R.id.entry_menu_fragment_songs_list_song_title_tv);
            if (name != null && title.equals(name.getText().toString())) {
                // Scrolled into view so that findViewHolderForAdapterPosition finds a laid-out
                // row. With no matching title the method returns null.
                list.scrollToPosition(p);
                run(50);
                return list.findViewHolderForAdapterPosition(p).itemView;
            }
        }
        return null;
    }

    /** Starts the song from the list, as its play button does. */
    protected static PianoView play(MainActivity main, String title) throws Exception {
        row(main, title).findViewById(R.id.entry_menu_fragment_songs_list_play_ib).performClick();
        run(100);
        return start(main);
    }

    protected static Fragment screen(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_fragment_container);
    }

    /** Waits for the song to load, then taps the start tile. */
    protected static PianoView start(MainActivity main) throws Exception {
        PianoView view = ((GameFragment) screen(main)).getPianoView();
        // baseItems is set once the song has loaded.
        until(() -> ReflectionHelpers.getField(view, "baseItems") != null);
        run(100);
        // The start tile's track is not known: tap the middle of each of the four tracks, 10 px
        // above the bottom, until the view has started. With a width of 400 the taps fall at x =
        // 50, 150, 250, 350.
        for (int c = 0; c < 4 && !view.isStarted(); c++)
            touch(view, MotionEvent.ACTION_DOWN, 0, (c + 0.5f) * view.getWidth() / 4, view.getHeight() - 10);
        return view;
    }

    /** The game time that the timer sets next: from the music while it plays, else its own count. */
    private static double clock(PianoView view) {
        MediaPlayer music = ReflectionHelpers.getField(view, "backgroudMusicMP");
        // Before the music starts, or while it does not play, the timer's own TIME is the clock.
        if (!(boolean) ReflectionHelpers.getField(view, "hasBackgroundStarted") || !music.isPlaying())
            return ReflectionHelpers.getField(view, "TIME");
        // While the music plays: position times TEMPO plus TILE_DELAY_IN_MILLIS plus ROW_HEIGHT.
        // For instance 2000 ms at TEMPO 1.0 with 500 and 200 gives 2700.
        int delay = (int) ReflectionHelpers.getStaticField(PianoView.class, "TILE_DELAY_IN_MILLIS") + (int) ReflectionHelpers.getField(view, "ROW_HEIGHT");
        return (music.getCurrentPosition() * (double) ReflectionHelpers.getField(view, "TEMPO")) + (delay);
    }

    /** The tiles still to come, in order. */
    protected static List<GameItem> tiles(PianoView view) {
        // The view's own list, not a copy: callers that keep it while the game runs copy it first.
        return ReflectionHelpers.getField(view, "itemsToDraw");
    }

    /** Lets the tile fall until its lower edge is at y, then presses it there. */
    protected static void press(PianoView view, GameItem tile, float y) throws Exception {
        // A tile has fallen (time - drawStartTime) * RATIO, so its lower edge is at y once that
        // much time has passed: with RATIO 0.5 and y 150, 300 ms after drawStartTime.
        double ratio = ReflectionHelpers.getField(view, "RATIO");
        until(() -> clock(view) - tile.drawStartTime >= y / ratio);
        // The game timer's own thread may lag behind the clock: wait for it without moving the clock.
        for (long end = System.currentTimeMillis() + 5000; (double) ReflectionHelpers.getField(view, "TIME") < clock(view) && System.currentTimeMillis() < end; )
            Thread.sleep(1);
        // 2 px above the lower edge, so the touch lands inside the tile, at the middle of its
        // track.
        touch(view, MotionEvent.ACTION_DOWN, 0, (tile.trackPosition + 0.5f) * view.getWidth() / 4, y - 2);
    }
}
