/*
 * Asks the player to confirm buying a song for a price in notes, and then carries out the
 * purchase. newInstance stores the context, song id and price. onCreateView binds the views,
 * registers the dialog with MainActivity, styles the yes and no buttons, builds the question text
 * with fillTV and shows the layout. onYes hides the dialog, then either charges the price and
 * marks the song owned, or shows a warning when cash falls short. onNo and onClose close the
 * dialog without buying.
 */
package com.FenmeTix.classicNoAd.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.classicNoAd.MainActivity;
import com.FenmeTix.classicNoAd.fragments.MenuFragment;
import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.preferences.cash.NoteCash;
import com.FenmeTix.classicNoAd.preferences.songs.SongsOwned;
import com.FenmeTix.classicNoAd.views.DialogLayout;
import com.FenmeTix.classicNoAd.views.LightTextView;
import com.FenmeTix.classicNoAd.views.TextButton;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class BuyDialogFragment extends DialogFragment
{
    @BindView(R.id.dialog_fragment_yesno_yes_btn)
    TextButton yesBtn;

    @BindView(R.id.dialog_fragment_yesno_no_btn)
    TextButton noBtn;

    @BindView(R.id.dialog_fragment_yesno_question_tv)
    LightTextView questionTv;

    @BindView(R.id.dialog_yesno_layout)
    DialogLayout layout;

    Context ctx;
    int songId;
    int price;

    public static BuyDialogFragment newInstance(Context ctx, int songId, int price)
    {
        BuyDialogFragment f = new BuyDialogFragment();
        f.ctx = ctx;
        f.songId=songId;
        f.price=price;
        f.setStyle(STYLE_NO_FRAME, 0);
        return f;
    }

    @OnClick(R.id.dialog_fragment_yesno_close_ib)
    public void onClose()
    {
        onDismiss(getDialog());
    }

    @OnClick(R.id.dialog_fragment_yesno_yes_btn)
    public void onYes()
    {
        // Hiding comes first, so the dialog closes whatever the purchase check decides.
        onDismiss(getDialog());

        // Cash equal to the price is enough: with 100 notes and a price of 100 the purchase goes
        // ahead, while with 80 the warning dialog tagged "2010" opens instead.
        if(NoteCash.getInstance(ctx).getNoteCash()>=price) {
            // If the song is already owned, cash is left untouched and nothing is shown, so a
            // repeated tap does not charge again.
            if (!SongsOwned.getInstance(ctx).getSong(songId)) {
                // Passes the negated price, for example -100 for a price of 100, to lower the
                // balance.
                NoteCash.getInstance(ctx).addNoteCash(-price);
                SongsOwned.getInstance(ctx).buySong(songId);

                //Google Analytics actions
                Tracker t = GoogleAnalytics.getInstance(ctx).newTracker(R.xml.app_tracker);
                // Sends one analytics event whose action text carries the song id, for example
                // "Buy song: 7".
                t.send(new HitBuilders.EventBuilder()
                        .setCategory("Category: "+"GAME")
                        .setAction("Buy song: "+songId)
                        .build()
                );

                // Finds the menu fragment by its tag "1001" and refreshes its list so the song
                // shows as owned; this assumes that fragment is in the activity's fragment
                // manager.
                MenuFragment frag = (MenuFragment)getActivity().getSupportFragmentManager().findFragmentByTag("1001");
                frag.getAdapter().notifyDataSetChanged();
            }
        }else{
            // Casts ctx to MainActivity, so newInstance must receive that activity.
            WarningDialogFragment.newInstance(ctx).show( ((MainActivity)ctx).getSupportFragmentManager(), "2010");
        }
    }

    @OnClick(R.id.dialog_fragment_yesno_no_btn)
    public void onNo()
    {
        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.dialog_fragment_yesno, container, false);

        ButterKnife.bind(this, v);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        ((MainActivity)getActivity()).setActiveDialog(this);

        // Gives the yes button the active background and the no button the inactive one, which
        // marks yes as the highlighted choice.
        yesBtn.setBackgroundResource(R.drawable.list_active);
        noBtn.setBackgroundResource(R.drawable.list_unactive);

        fillTV();

        layout.show();

        return v;
    }

    /**
     * Sets the dialog window size and background when the fragment starts
     */
    @Override
    public void onStart()
    {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null)
        {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }


    @Override
    public void onPause()
    {
        super.onPause();
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        if(getActivity()!=null)
            ((MainActivity)getActivity()).setActiveDialog(null);

        layout.hide(this);
    }

    /**
     * Builds the question text with a note icon placed after the price
     */
    private void fillTV()
    {
        // Sizes the note icon as a square one text line tall, so it sits in line with the question
        // text.
        Drawable d = ctx.getResources().getDrawable(R.drawable.note);
        d.setBounds(0,0,questionTv.getLineHeight(),questionTv.getLineHeight());

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String s = ctx.getString(R.string.buy_text1) + " " + String.valueOf(price);

        ssb.append(s);
        ssb.append("   ");
        ImageSpan imgSpan = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        // The three appended spaces put the span on the middle one: if s is 10 characters, the
        // length becomes 13 and the icon replaces index 11, which leaves a space on each side of
        // it.
        ssb.setSpan(imgSpan, ssb.length()-2, ssb.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(ctx.getString(R.string.buy_text2));
        questionTv.setText(ssb);
    }
}
