/*
 * Drives a real DefaultKeyboard laid out at 800 by 200 px in a Robolectric activity, showing eight
 * keys from position 23. One test checks which key findKey picks for a point; the other checks the
 * press and release callbacks that a two-finger gesture produces. The listener writes each
 * callback into events as a string, so a whole sequence is compared in one assertion, including
 * the onKeyboardCreated call made during setup.
 */
package com.FenmeTix.keyboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.FenmeTix.globals.GPXSet;
import com.FenmeTix.instruments.midi.MidiInstrument;
import com.FenmeTix.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = Host.LoadingSoundPool.class)
public class DefaultKeyboardTest {

    private final List<String> events = new ArrayList<>();
    private DefaultKeyboard keyboard;

    @Before
    public void showKeyboard() {
        GPXSet.SCREEN_WIDTH = 800;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        keyboard = new DefaultKeyboard(activity, null);
        keyboard.setKeyboardListener(new Keyboard.KeyboardListener() {
            @Override
            public void onKeyboardCreated() {
                events.add("created");
            }

            @Override
            public void onKeyPressed(int pointer, int key) {
                events.add("press " + pointer + " " + key);
            }

            @Override
            public void onKeyUnpressed(int pointer, int key) {
                events.add("release " + pointer + " " + key);
            }
        });
        activity.setContentView(keyboard, new ViewGroup.LayoutParams(800, 200));
        // The first idle runs the main-thread work queued by setContentView; the forced layout and
        // second idle then give the view its 800 by 200 size before the key count and position are
        // set.
        shadowOf(Looper.getMainLooper()).idle();
        keyboard.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        keyboard.setInstrument(new MidiInstrument(activity, 0));
        keyboard.startInstrument();
        // White keys 100 px wide from C4 (23), black keys from 55 px into their white key, 90 px
        // wide and 100 px tall.
        keyboard.changeKeysCount(8);
        keyboard.changePosition(23);
    }

    @Test
    public void theKeyUnderATouchIsBlackInTheUpperPartAndTheNearestOneOutsideTheKeys() {
        // Below y 100 only white keys count, so x 50 gives C4 at 23. At y 50, x 60 and x 140 fall
        // inside black 68 (55 to 145 px), x 150 lands back on white 24, and x 280 stays on white
        // 25 because no black key follows it.
        assertEquals(23, (int) keyboard.findKey(50, 150));
        assertEquals(68, (int) keyboard.findKey(60, 50));
        assertEquals(68, (int) keyboard.findKey(140, 50));
        assertEquals(24, (int) keyboard.findKey(150, 50));
        assertEquals(69, (int) keyboard.findKey(210, 50));
        assertEquals(25, (int) keyboard.findKey(280, 50));
        // Points off the keys go to the nearest key: x -30 gives 23 and x 900 gives 30, the last
        // of the eight. A point at y 500, below the view, counts as the lower part, so x 120 gives
        // white 24 even though it lies within black 68's span.
        assertEquals(23, (int) keyboard.findKey(-30, 50));
        assertEquals(30, (int) keyboard.findKey(900, 150));
        assertEquals(24, (int) keyboard.findKey(120, 500));
    }

    @Test
    public void eachFingerPlaysItsKeySlidesToTheNextAndIsReleasedWhereverItIsLifted() {
        // Each xy pair holds one pointer's coordinates, in pointer order. Moving pointer 0 to x
        // 250 releases 24 and presses 25; lifting it at (-40, 500), off the keys, releases 25, the
        // key it held, not the nearest key.
        touch(MotionEvent.ACTION_DOWN, 0, 150, 150);
        touch(MotionEvent.ACTION_POINTER_DOWN, 1, 150, 150, 350, 150);
        touch(MotionEvent.ACTION_MOVE, 0, 250, 150, 350, 150);
        touch(MotionEvent.ACTION_POINTER_UP, 1, 250, 150, 350, 150);
        touch(MotionEvent.ACTION_UP, 0, -40, 500);
        assertEquals(Arrays.asList("created", "press 0 24", "press 1 26", "release 0 24", "press 0 25",
                "release 1 26", "release 0 25"), events);
    }

    private void touch(int action, int index, float... xy) {
        Host.touch(keyboard, action, index, xy);
    }
}
