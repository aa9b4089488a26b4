/*
 * Shows a yes/no dialog that offers to buy a song, with the price drawn as a number followed by a
 * note icon. newInstance supplies the context, the listener and a song data string, and
 * onCreateView splits that string into song id and price before it fills the price text, so the
 * yes handler needs the view to have been created. On yes the price is checked against the Cash
 * balance and deducted, the song id is added to SongsOwned and the listener is told; otherwise a
 * toast reports the shortfall. Every exit goes through dismiss, which first clears the activity's
 * active dialog.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.dialogs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.classicNoAd.christmas.activities.piano.PianoActivity;
import com.FenmeTix.preferences.Cash;
import com.FenmeTix.preferences.SongsOwned;

public class BuySongDialogFragment extends DialogFragment {

    /**
     * Set only by newInstance and used for the cash, ownership, toast and drawable lookups.
     */
    Context ctx;

    String songName;
    String songData;
    /**
     * price and songId are filled from songData in onCreateView; until then price is 0 and songId
     * null.
     */
    int price;
    String songId;

    BoughtListener callback;

    /**
     * Called only after a successful purchase, before the dialog closes.
     */
    public interface BoughtListener{
        void onSongBought();
    }

    @BindView(R.id.buy_dialog_question_tv)
    TextView mQuestionTv;
    @BindView(R.id.buy_dialog_price_tv)
    TextView mPriceTV;

    @OnClick(R.id.buy_dialog_yes_btn)
    public void onYesClick() {
        // A balance equal to the price is enough: with 30 cash and price 30 the purchase goes
        // through and leaves 0.
        if(Cash.getInstance(ctx).getCash()>=price) {
            // Passing the negated price to addCash spends it.
            Cash.getInstance(ctx).addCash(-price);
            new SongsOwned(ctx).addSong(songId);
            callback.onSongBought();
            dismiss();
        } else {
            // Both branches close the dialog, so a refused purchase needs a new dialog to retry.
            Toast.makeText(ctx,R.string.buy_song_dialog_not_enough_resources,Toast.LENGTH_LONG).show();
            dismiss();
        }
    }

    @OnClick(R.id.buy_dialog_no_btn)
    public void onNoClick() {
        dismiss();
    }

    public static BuySongDialogFragment newInstance(Context ctx, String songName, String songData,BoughtListener callback) {
        BuySongDialogFragment f = new BuySongDialogFragment();
        f.ctx = ctx;
        f.songName = songName;
        f.songData = songData;
        f.callback = callback;
        // Theme 0 lets DialogFragment use its default theme for the no-frame style.
        f.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_buy, container, false);
        ButterKnife.bind(this, v);
        // A window feature has to be requested before the dialog gets its content, which
        // DialogFragment sets after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        // songData has the form "<songId>_<price>"
        String[] splittedData = songData.split("_");
        // Example: "12_50" gives songId "12" and price 50; a string with no "_" makes index 1
        // throw, and a non-numeric price throws NumberFormatException.
        price = Integer.valueOf(splittedData[1]);
        songId = splittedData[0];

        mQuestionTv.setText(getResources().getString(R.string.buy_song_dialog_question));
        // Runs after price is parsed, since fillTV writes price into the text.
        fillTV();

        ((PianoActivity) getActivity()).setActiveDialog(BuySongDialogFragment.this);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground always closes the dialog instead of keeping it across the pause.
        dismiss();
    }

    /**
     * Clears the activity's reference before closing, so the yes, no and pause paths all leave the
     * activity without an active dialog.
     */
    @Override
    public void dismiss() {
        ((PianoActivity) getActivity()).setActiveDialog(null);
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    private void fillTV() {
        Drawable noteIcon = ctx.getResources().getDrawable(R.drawable.cash_note);
        // The icon is sized to a square one text line high so it sits in the text like a
        // character.
        noteIcon.setBounds(0, 0, mPriceTV.getLineHeight(), mPriceTV.getLineHeight());
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(String.valueOf(price));
        // Two spaces are added; the span covers only the first, which the icon replaces, and the
        // second keeps a gap after it. For price 50 the text is "50  " and the span covers index
        // 2.
        ssb.append("  ");
        ssb.setSpan(new ImageSpan(noteIcon,ImageSpan.ALIGN_BASELINE),ssb.length()-2,ssb.length()-1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mPriceTV.setText(ssb);
    }
}
