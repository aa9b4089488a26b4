/*
 * Each answer updates the Rate preferences before the dialog closes, so the choice sticks even if
 * the store cannot be opened. getLayout returns null, so dismiss closes the dialog at once through
 * DialogFragment, with no hide animation.
 */
package com.FenmeTix.classicNoAd.dialogs;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.preferences.constants.Constants;
import com.FenmeTix.classicNoAd.preferences.rate.Rate;
import com.FenmeTix.classicNoAd.views.DialogLayout;

/**
 * Asks the player to rate the app. Rating opens the store page and stops the prompt for good; any
 * other answer puts it off for 24 hours.
 */
public class RateUsDialogFragment extends GameDialogFragment {

    public static RateUsDialogFragment newInstance() {
        RateUsDialogFragment f = new RateUsDialogFragment();
        f.setStyle(STYLE_NO_FRAME, 0);
        return f;
    }

    @OnClick(R.id.dialog_fragment_rate_rate_ib)
    public void onRateUsButtonClicked() {
        // Disabled before the store is opened, so a failed launch still ends the prompt.
        Rate.disable(getContext());
        try {
            // The address is Constants.GOOGLE_MARKET followed by this app's package name. With no
            // app to handle the intent, the exception is only printed and the dialog still closes.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.GOOGLE_MARKET + getContext().getPackageName())));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        dismiss();
    }

    @OnClick(R.id.dialog_fragment_rate_later_ib)
    public void onLaterButtonClicked() {
        Rate.postponeFor24H(getContext());
        dismiss();
    }

    @OnClick(R.id.dialog_fragment_rate_close_ib)
    public void onClose() {
        // Closing with the X counts as "later" and postpones for 24 hours.
        onLaterButtonClicked();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflate(inflater, container, R.layout.dialog_fragment_rate);
    }

    /**
     * Back or a touch outside counts as "later".
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        Rate.postponeFor24H(getContext());
        super.onCancel(dialog);
    }

    @Override
    DialogLayout getLayout() {
        return null;
    }
}
