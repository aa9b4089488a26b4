package com.FenmeTix.instruments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.FenmeTix.R;
import com.FenmeTix.views.InfoTextView;

/**
 * An instrument of the shop. Its key is its General MIDI program, which InstrumentsOwned and the
 * session store.
 */
public class Instrument {

    public final String name;
    public final int key;
    public final int price;

    public Instrument(String name, int key, int price) {
        this.name = name;
        this.key = key;
        this.price = price;
    }

    /**
     * The price followed by the cash note icon at the text's line height, as Cash.cashString
     * shows the balance.
     */
    public Spannable getPriceString(Context ctx, InfoTextView t) {
        Drawable cashNote = ctx.getResources().getDrawable(R.drawable.cash_note);
        // A square icon as tall as one line of the given view.
        cashNote.setBounds(0, 0, t.getLineHeight(), t.getLineHeight());
        // Two trailing spaces: the icon replaces the first one and the second keeps a gap after
        // it. For price 250, "250  " puts the span on index 3 only.
        SpannableStringBuilder builder = new SpannableStringBuilder(price + "  ");
        builder.setSpan(new ImageSpan(cashNote, ImageSpan.ALIGN_BASELINE), builder.length() - 2, builder.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
