package com.FenmeTix.keyboard.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft (text) keyboard; it has nothing to do with the piano keyboard.
 */
public final class KeyboardUtil {

    /**
     * The view gives the window; without one the activity's decor view does. A detached fragment
     * passes no activity, and nothing happens then.
     */
    public static void hideKeyboard(Activity activity, View view) {
        if (activity == null)
            return;
        if (view == null)
            view = activity.getWindow().getDecorView();
        // The decor view always has a window token, so a call without a view still hides the
        // keyboard shown over this activity. Flags 0 hide it however it was opened.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
