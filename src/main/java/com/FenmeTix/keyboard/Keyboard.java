package com.FenmeTix.keyboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.FenmeTix.R;
import com.FenmeTix.globals.GPXSet;
import com.FenmeTix.instruments.midi.MidiInstrument;
import com.FenmeTix.instruments.midi.MidiNotes;
import com.FenmeTix.utils.BitmapProcessor;

import java.util.HashMap;

/**
 * A piano keyboard showing WHITE_KEYS_COUNT_TO_SHOW white keys from CURRENT_POSITION, sized as
 * KeysDispenser sizes its squares so that they fall onto the keys. Keys are the positions of
 * MidiNotes. Subclasses draw the keys and turn touches into playNote and stopNote.
 */
public abstract class Keyboard extends View {

    /**
     * The fewest white keys shown; getKeysCountRange is 52 - 8 = 44.
     */
    private static final int MIN_WHITE_KEYS_COUNT = 8;
    /**
     * The letter images run A to G, and white key 0 is A0.
     */
    protected static final int LETTERS_START_POSITION = 0;
    private static final int[] LETTERS = {R.drawable.letter_a, R.drawable.letter_b, R.drawable.letter_c,
            R.drawable.letter_d, R.drawable.letter_e, R.drawable.letter_f, R.drawable.letter_g};

    protected Context ctx;
    protected int HEIGHT;
    protected int WHITE_KEY_WIDTH;
    protected int BLACK_KEY_WIDTH;
    protected int BLACK_KEY_HEIGHT;
    protected int BLACK_KEY_X_BASE;
    protected int WHITE_KEY_LETTER_Y;
    protected int WHITE_KEYS_COUNT_TO_SHOW;
    protected int CURRENT_POSITION;
    // Touch pointer id to the key it holds.
    protected HashMap<Integer, Integer> keysPressed = new HashMap<>();
    protected Bitmap whiteKeyBMP, whiteKeyPressedBMP, blackKeyBMP, blackKeyPressedBMP;
    protected Bitmap[] lettersBMP = new Bitmap[LETTERS.length];
    protected boolean isShowingLetters = true;
    /**
     * Set once the key bitmaps are sized for an instrument, so onDraw may draw.
     */
    protected boolean isPrepared;
    protected volatile MidiInstrument mInstrument;
    private KeyboardListener callback;

    public interface KeyboardListener {
        /**
         * Called once, after the first layout, when the keyboard's height is known.
         */
        void onKeyboardCreated();

        void onKeyPressed(int pointer, int key);

        void onKeyUnpressed(int pointer, int key);
    }

    public Keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;
        // Removed on its first call, so HEIGHT is read and onKeyboardCreated fires only after the
        // first layout.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Set before the callback, since changeKeysCount sizes the keys from it. It is 0
                // until then.
                HEIGHT = getHeight();
                if (callback != null)
                    callback.onKeyboardCreated();
            }
        });
    }

    public void setKeyboardListener(KeyboardListener listener) {
        callback = listener;
    }

    public MidiInstrument getInstrument() {
        return mInstrument;
    }

    /**
     * May be called off the main thread; the instrument it replaces is released.
     */
    public void setInstrument(MidiInstrument instrument) {
        // The old instrument is released before the swap, so a caller must not keep using it.
        if (mInstrument != null)
            mInstrument.release();
        mInstrument = instrument;
        // postInvalidate works off the main thread. isPrepared is left to changeKeysCount.
        postInvalidate();
    }

    public void startInstrument() {
        if (mInstrument != null)
            mInstrument.on();
    }

    /**
     * Silences the keys and lets go of the ones held: touches are ignored until startInstrument,
     * so their releases would be lost.
     */
    public void stopInstrument() {
        if (mInstrument != null)
            mInstrument.off();
        keysPressed.clear();
        invalidate();
    }

    public void clearInstrument() {
        stopInstrument();
        if (mInstrument != null)
            mInstrument.release();
        mInstrument = null;
        // Drawing stays off until a new instrument is set and changeKeysCount runs again.
        isPrepared = false;
    }

    public int getKeysCountRange() {
        return MidiNotes.WHITE_KEYS - MIN_WHITE_KEYS_COUNT;
    }

    /**
     * The highest start position that keeps the last shown key within key 51. With 15 keys shown,
     * this is 37.
     */
    public int getKeysPositionRange() {
        return MidiNotes.WHITE_KEYS - WHITE_KEYS_COUNT_TO_SHOW;
    }

    public void changePosition(int position) {
        CURRENT_POSITION = position;
        invalidate();
    }

    /**
     * Sizes the keys for count white keys across the screen, as KeysDispenser.setKeysCountAndPosition
     * does, and scales the key and letter images to them.
     */
    public void changeKeysCount(int count) {
        WHITE_KEYS_COUNT_TO_SHOW = count;
        // Integer division leaves the remainder unused: 1080 / 14 gives 77, leaving 2 pixels at
        // the right edge. count must not be 0, and HEIGHT must already be known.
        WHITE_KEY_WIDTH = GPXSet.SCREEN_WIDTH / count;
        BLACK_KEY_WIDTH = (int) (WHITE_KEY_WIDTH * GPXSet.BLACK_TO_WHITE_RATIO);
        BLACK_KEY_HEIGHT = HEIGHT / 2;
        // Equals WHITE_KEY_WIDTH - BLACK_KEY_WIDTH / 2, so a black key straddles the line between
        // two white keys.
        BLACK_KEY_X_BASE = (int) (WHITE_KEY_WIDTH * (1.0 - GPXSet.BLACK_TO_WHITE_RATIO / 2));
        // The letters are squares as wide as a key, at its bottom.
        WHITE_KEY_LETTER_Y = HEIGHT - WHITE_KEY_WIDTH;

        whiteKeyBMP = BitmapProcessor.resizeWhiteKey(decode(R.drawable.white_key), WHITE_KEY_WIDTH, HEIGHT, ctx);
        whiteKeyPressedBMP = BitmapProcessor.resizeWhiteKey(decode(R.drawable.white_key_pressed), WHITE_KEY_WIDTH, HEIGHT, ctx);
        blackKeyBMP = BitmapProcessor.resizeBlackKey(decode(R.drawable.black_key), BLACK_KEY_WIDTH, BLACK_KEY_HEIGHT, ctx);
        blackKeyPressedBMP = BitmapProcessor.resizeBlackKey(decode(R.drawable.black_key_pressed), BLACK_KEY_WIDTH, BLACK_KEY_HEIGHT, ctx);
        for (int i = 0; i < LETTERS.length; i++)
            lettersBMP[i] = BitmapProcessor.resizeLetter(decode(LETTERS[i]), WHITE_KEY_WIDTH, ctx);
        // Drawing needs both the sized bitmaps and an instrument; with no instrument set, it stays
        // off.
        isPrepared = mInstrument != null;
        invalidate();
    }

    private Bitmap decode(int drawable) {
        return BitmapFactory.decodeResource(ctx.getResources(), drawable);
    }

    /**
     * The key under (x, y): a black key in the upper part where one lies, else the white key. A
     * point outside the keys, as where a finger is lifted after sliding off, gives the nearest key,
     * so that its release still reaches stopNote.
     */
    protected Integer findKey(int x, int y) {
        // Clamped to the shown keys, so x = -5 counts as key 0's first pixel and a point past the
        // right edge as the last shown key.
        x = Math.max(0, Math.min(x, WHITE_KEY_WIDTH * WHITE_KEYS_COUNT_TO_SHOW - 1));
        int white = CURRENT_POSITION + x / WHITE_KEY_WIDTH;
        int offset = x % WHITE_KEY_WIDTH;
        // Requires an instrument, since mInstrument is read here without a null check.
        HashMap<Integer, Integer> blackKeys = mInstrument.getBlackKeys();
        if (y < BLACK_KEY_HEIGHT) {
            // A black key starts BLACK_KEY_X_BASE into its white key and reaches into the next.
            if (offset >= BLACK_KEY_X_BASE && blackKeys.containsKey(white))
                return blackKeys.get(white);
            // The overhang of the previous white key's black key, about half a black key wide.
            if (offset < BLACK_KEY_X_BASE + BLACK_KEY_WIDTH - WHITE_KEY_WIDTH && blackKeys.containsKey(white - 1))
                return blackKeys.get(white - 1);
        }
        // Keeps the result a valid white key even if CURRENT_POSITION plus the shown count passes
        // 52.
        return Math.min(white, MidiNotes.WHITE_KEYS - 1);
    }

    /**
     * Sounds the key and reports it; the caller keeps keysPressed.
     */
    protected void playNote(int pointerId, int key) {
        if (mInstrument != null)
            mInstrument.play(key);
        if (callback != null)
            callback.onKeyPressed(pointerId, key);
    }

    /**
     * Fades the key out and reports it; the caller keeps keysPressed.
     */
    protected void stopNote(int pointerId, int key) {
        if (mInstrument != null)
            mInstrument.mute(key);
        if (callback != null)
            callback.onKeyUnpressed(pointerId, key);
    }
}
