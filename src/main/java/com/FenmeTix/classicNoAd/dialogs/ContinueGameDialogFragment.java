/*
 * Offers the player a paid continue after a lost game, priced in notes by how many continues have
 * already been used. The price is 50, 100 or 200, chosen by the static Constants.CONTINUE_COUNTER.
 * onYes charges the price, advances the counter and resumes the PianoView after two seconds. onNo
 * and onClose reset the counter and end the game. setupPriceButton, run from onCreateView, decides
 * whether the player can afford the continue and labels the button.
 */
package com.FenmeTix.classicNoAd.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.classicNoAd.MainActivity;
import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.preferences.cash.NoteCash;
import com.FenmeTix.classicNoAd.preferences.constants.Constants;
import com.FenmeTix.classicNoAd.views.DialogLayout;
import com.FenmeTix.classicNoAd.views.PianoView;
import com.FenmeTix.classicNoAd.views.TextButton;

public class ContinueGameDialogFragment extends DialogFragment {
    /**
     * Delay, in milliseconds, before the game resumes after a paid continue.
     */
    private final int WAIT_TIME = 2000;

    @BindView(R.id.dialog_rate_layout)
    DialogLayout layout;

    @BindView(R.id.dialog_fragment_play_again_rate_ib)
    TextButton priceButton;

    Context ctx;
    boolean isContinueAvailable;
    PianoView pianoView;
    /**
     * Set by setupPriceButton; while it is false, taps on the price button do nothing.
     */
    boolean isAvailable = true;

    public static ContinueGameDialogFragment newInstance(Context ctx, PianoView pianoView, boolean isContinueAvailable) {
        ContinueGameDialogFragment f = new ContinueGameDialogFragment();
        f.ctx = ctx;
        f.pianoView = pianoView;
        f.isContinueAvailable = isContinueAvailable;
        f.setStyle(STYLE_NO_FRAME, 0);
        return f;
    }

    @OnClick(R.id.dialog_fragment_play_again_rate_ib)
    public void onYes() {
        if (isAvailable) {
            onDismiss(getDialog());

            // The charge uses the counter before the increment below. At counter 0 this takes 50,
            // then the counter becomes 1, so the next offer costs 100. Swapping the two steps
            // would charge the next tier's price.
            NoteCash.getInstance(ctx).addNoteCash(-getPrice());
            Log.e("" + NoteCash.getInstance(ctx).getNoteCash(), "" + getPrice());
            ((MainActivity) ctx).setupToolbar();

            Constants.CONTINUE_COUNTER++;

            // Resume the game after a short delay
            Handler handler = new Handler();
            // The no-argument Handler is bound to the calling thread's looper, which here is the
            // UI thread that delivers the click, so resume runs on that thread.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pianoView.resume();
                }
            }, WAIT_TIME);
        }
    }

    @OnClick(R.id.dialog_fragment_play_again_later_ib)
    public void onNo() {
        // Resets the counter so that the next game's first continue costs 50 again.
        Constants.CONTINUE_COUNTER = 0;
        onDismiss(getDialog());
        pianoView.gameOver();
    }

    @OnClick(R.id.dialog_fragment_play_again_close_ib)
    public void onClose() {
        onNo();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_play_again, container, false);

        ButterKnife.bind(this, v);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        ((MainActivity) getActivity()).setActiveDialog(this);

        setupPriceButton();
        layout.show();

        return v;
    }

    private void setupPriceButton() {
        // Equal cash counts as enough: 50 notes with the counter at 0 makes the continue
        // available.
        isAvailable = (NoteCash.getInstance(ctx).getNoteCash() >= getPrice());

        if (!isAvailable) {
            priceButton.setBackgroundResource(R.drawable.list_unactive);
        } else {
            priceButton.setAlpha(1.0f);
        }

        // Only counter values 0 to 2 change the label; any other value leaves the label as it was,
        // while getPrice still charges 200.
        switch (Constants.CONTINUE_COUNTER) {
            case 0:
                priceButton.setText("50\u266a");
                break;
            case 1:
                priceButton.setText("100\u266a");
                break;
            case 2:
                priceButton.setText("200\u266a");
                break;
        }
    }

    /**
     * Sets the dialog window size and background when the fragment starts
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        isContinueAvailable = true;

        if (getActivity() != null)
            ((MainActivity) getActivity()).setActiveDialog(null);

        layout.hide(this);
    }

    public int getPrice() {
        // Counter 0 gives 50 and counter 1 gives 100; any other value, including 3 or more or a
        // negative one, gives 200.
        return (Constants.CONTINUE_COUNTER == 0) ? 50 : (Constants.CONTINUE_COUNTER == 1) ? 100 : 200;
    }
}
