/*
 * Confirmation dialog for buying an instrument. On yes it checks the stored cash against the
 * price, deducts it, records the instrument as owned and reports the purchase through
 * BoughtListener; on no it closes and reports that. Context, instrument and listener are set only
 * in newInstance. While its view exists the dialog registers itself with the hosting PianoActivity
 * as the active dialog, and it unregisters in dismiss, which also runs whenever the dialog pauses.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.pickinstrument;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.classicNoAd.christmas.activities.piano.PianoActivity;
import com.FenmeTix.instruments.Instrument;
import com.FenmeTix.preferences.Cash;
import com.FenmeTix.preferences.InstrumentsOwned;
import com.FenmeTix.views.InfoTextView;

public class BuyInstrumentDialogFragment extends DialogFragment {

    Instrument instrument;
    Context ctx;
    BoughtListener callback;

    @BindView(R.id.buy_dialog_price_tv)
    InfoTextView mPriceTV;
    @BindView(R.id.buy_dialog_yes_btn)
    Button mYesButton;
    @BindView(R.id.buy_dialog_no_btn)
    Button mNoButton;

    @OnClick(R.id.buy_dialog_yes_btn)
    public void onYesClick() {
        // Equal cash is enough: a balance of 100 buys a price of 100 and leaves 0.
        if (Cash.getInstance(ctx).getCash() >= instrument.price) {
            // Subtracts by adding the negated price. The ownership record and the listener call
            // come only after this deduction.
            Cash.getInstance(ctx).addCash(-instrument.price);
            InstrumentsOwned.getInstance(ctx).addInstrument(instrument.key);
            callback.onInstrumentBought(instrument.key);
            dismiss();
        } else {
            // With too little cash nothing is deducted or recorded, and no listener method is
            // called.
            Toast.makeText(ctx, R.string.buy_instrument_dialog_not_enough_resources, Toast.LENGTH_LONG).show();
            dismiss();
        }
    }

    @OnClick(R.id.buy_dialog_no_btn)
    public void onNoClick() {
        // Dismisses first, so the activity's active-dialog reference is already cleared when the
        // listener runs.
        dismiss();
        callback.onNoClicked();
    }

    public static BuyInstrumentDialogFragment newInstance(Context ctx, Instrument inst, BoughtListener listener) {
        BuyInstrumentDialogFragment dialog = new BuyInstrumentDialogFragment();
        // Frameless style with the default theme; the title bar is removed separately when the
        // view is created.
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        dialog.ctx = ctx;
        dialog.instrument = inst;
        dialog.callback = listener;
        return dialog;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_buy, container, false);
        ButterKnife.bind(this, view);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        // The price text comes from the instrument, which is also given the target text view.
        mPriceTV.setText(instrument.getPriceString(ctx, mPriceTV));

        ((PianoActivity) getActivity()).setActiveDialog(this);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground closes the dialog, so it never stays open across a pause.
        this.dismiss();
    }

    @Override
    public void dismiss() {
        ((PianoActivity) getActivity()).setActiveDialog(null);
        super.dismiss();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public interface BoughtListener {
        public void onInstrumentBought(int tag);

        public void onNoClicked();
    }
}
