package com.FenmeTix.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Keyboard for the learning mode: it shows the keys of the current chord like PlayModeKeyboard and
 * tells its listener once, when all of them are held.
 */
public class LearningModeKeyboard extends PlayModeKeyboard {

	/**
	 * Set when the match is reported; the learning task clears it once the next chord is shown.
	 */
	public boolean called;

	private LearningKeyboardListener learningCallback;

	public interface LearningKeyboardListener {
		void onMatchingPressed();
	}

	public void setLearningKeyboardListener(LearningKeyboardListener listener) {
		learningCallback = listener;
	}

	public LearningModeKeyboard(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		// super runs first, so keysPressed already holds this touch's keys before the check.
		boolean handled = super.onTouch(v, ev);
		// Holding extra keys still matches, while an empty chord never does. called stops repeat
		// reports while the keys stay down.
		if (!called && !keysToBePressed.isEmpty() && keysPressed.values().containsAll(keysToBePressed)) {
			called = true;
			if (learningCallback != null)
				learningCallback.onMatchingPressed();
		}
		return handled;
	}
}
