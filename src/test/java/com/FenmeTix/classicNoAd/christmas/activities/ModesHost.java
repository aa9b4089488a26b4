package com.FenmeTix.classicNoAd.christmas.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.FenmeTix.Host;
import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.classicNoAd.christmas.activities.piano.PianoActivity;
import com.FenmeTix.globals.Global;
import com.FenmeTix.keyboard.Keyboard;
import com.FenmeTix.preferences.Session;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The piano screen with the song picker open (welcome and, unless asked, the picker's tutorial
 * already seen), and the main looper run in step with the clock.
 */
public abstract class ModesHost extends Host {

    /** The piano screen, told of the test's steps as user interaction (it prompts an idle user). */
    private static PianoActivity user;

    /**
     * ButterKnife ignores clicks until the frame after the last one, and other screens may have
     * left back blocked: a new test starts afresh.
     */
    @Before
    public void enableClicks() {
        // Cleared so that run() does not call into a previous test's activity.
        user = null;
        Global.BACK_BUTTON_BLOCKED = Global.IS_LOADING = false;
        // The ButterKnife flag is static; a click from the last test could leave it off.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Runs until no loading dialog shows. */
    protected static void settle() {
        // Up to 300 steps of 0.1 s, 30 s in all, and never fewer than 6, so a dialog that opens a
        // little late is still caught. After 300 steps it returns even while loading.
        for (int i = 0; i < 300; i++) {
            boolean loading = false;
            for (Dialog dialog : ShadowDialog.getShownDialogs())
                loading |= dialog instanceof ProgressDialog && dialog.isShowing();
            if (!loading && i > 5)
                return;
            run(0.1);
        }
    }

    protected PianoActivity openPicker(boolean tutorial) {
        Session.getInstance(RuntimeEnvironment.getApplication()).setWelcome(false);
        if (!tutorial)
            Session.getInstance(RuntimeEnvironment.getApplication()).setTutorialShown();
        // Kept in user so that run() reports each step to it as interaction.
        PianoActivity piano = user = Robolectric.buildActivity(PianoActivity.class).setup().get();
        settle();
        piano.findViewById(R.id.toolbar_pick_song_btn).performClick();
        settle();
        return piano;
    }

    /** A mode started on a built-in song over the piano screen, as the picker starts it. */
    protected static <T extends Activity> T startMode(Class<T> mode, String song) {
        Session.getInstance(RuntimeEnvironment.getApplication()).setWelcome(false);
        user = Robolectric.buildActivity(PianoActivity.class).setup().get();
        settle();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), mode).putExtra("song_file_name", song).putExtra("song_melody", -1);
        T activity = Robolectric.buildActivity(mode, intent).setup().get();
        settle();
        return activity;
    }

    /** Presses a button of a row of the song list (row 1 is the first song). */
    protected static void press(Activity activity, int row, int button) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.pick_song_fragment_rv);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(button).performClick();
        run(0.5);
    }

    /** A view of a dialog fragment shown by the activity under that tag. */
    protected static View dialogView(FragmentActivity activity, String tag, int id) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(id);
    }

    /** Holds exactly the keys the keyboard hints at (white keys of the visible range). */
    @SuppressWarnings("unchecked")
    protected static void holdHinted(Keyboard keyboard) {
        // A copy, as the keyboard changes its own list while keys are pressed.
        List<Integer> hinted = new ArrayList<>((List<Integer>) ReflectionHelpers.getField(keyboard, "keysToBePressed"));
        Collection<Integer> held = ((HashMap<Integer, Integer>) ReflectionHelpers.getField(keyboard, "keysPressed")).values();
        // The hinted keys are already held: a cancel would only let them go.
        if (held.size() == hinted.size() && held.containsAll(hinted))
            return;
        // All pointers are let go, then put down one by one; each event lists every pointer down
        // so far.
        touch(keyboard, MotionEvent.ACTION_CANCEL, 0, new ArrayList<Integer>());
        for (int i = 1; i <= hinted.size(); i++)
            touch(keyboard, i == 1 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_POINTER_DOWN, i - 1, hinted.subList(0, i));
    }

    /** A touch of the given white keys, pointer i on keys[i], at the bottom of the keys. */
    protected static void touch(Keyboard keyboard, int action, int index, List<Integer> keys) {
        int width = ReflectionHelpers.getField(keyboard, "WHITE_KEY_WIDTH");
        int position = ReflectionHelpers.getField(keyboard, "CURRENT_POSITION");
        // Room for at least one pointer, so a cancel with no keys still has coordinates.
        float[] xy = new float[2 * Math.max(1, keys.size())];
        for (int i = 0; i < keys.size(); i++)
            xy[2 * i] = (keys.get(i) - position) * width + width / 2;
        for (int i = 1; i < xy.length; i += 2)
            xy[i] = keyboard.getHeight() - 2;
        Host.touch(keyboard, action, index, xy);
    }

    /** Starts the activity the given one asked for, as Android would. */
    protected static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        settle();
        return activity;
    }

    protected static void run(double seconds) {
        // 20 ms steps, each reported as user interaction so that the piano screen does not prompt
        // an idle user; run(0.1) makes 5 steps.
        for (long t = 0; t < seconds * 1000; t += 20) {
            if (user != null)
                user.onUserInteraction();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Wrapped so that callers need no throws clause.
                throw new RuntimeException(e);
            }
        }
    }
}
