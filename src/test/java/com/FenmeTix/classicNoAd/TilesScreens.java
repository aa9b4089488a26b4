package com.FenmeTix.classicNoAd;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * For the tests of the screens MainActivity opens: taps on its views and reads list rows.
 */
public abstract class TilesScreens extends Tiles {

    /** Taps the view, then lets the main looper run, as ButterKnife ignores a second tap before that. */
    protected static void tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        idle();
    }

    protected static void idle() {
        // Runs only what is due now; the looper clock does not move.
        shadowOf(getMainLooper()).idle();
    }

    /** The text of a view in the row the list's adapter binds at the position. */
    protected static String rowText(RecyclerView list, int position, int id) {
        // A fresh holder is bound, so any position can be read, not only rows in view.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }
}
