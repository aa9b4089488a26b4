/*
 * Asks the player whether play should always start from the piano tiles screen and stores the
 * answer in Session. Yes and No write the choice; close only closes. The three buttons call the
 * onDismiss override, and a pause reaches it through dismiss. The override clears the activity's
 * active dialog and hands the closing to the layout's hide.
 */
package com.FenmeTix.classicNoAd.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.classicNoAd.MainActivity;
import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.preferences.Session;
import com.FenmeTix.classicNoAd.views.DialogLayout;

public class StartPointDialogFragment extends DialogFragment {

    @BindView(R.id.dialog_fragment_yesno_question_tv)
    TextView questionTv;
    @BindView(R.id.dialog_fragment_yesno_title_tv)
    TextView titleTv;
    @BindView(R.id.dialog_yesno_layout)
    DialogLayout layout;
    /**
     * The context given to newInstance, used for Session and for string resources.
     */
    Context ctx;


    public static StartPointDialogFragment newInstance(Context ctx) {
        StartPointDialogFragment f = new StartPointDialogFragment();
        f.ctx = ctx;
        f.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        return f;
    }


    @OnClick(R.id.dialog_fragment_yesno_yes_btn)
    public void onYes() {
        Session.getInstance(ctx).setStartFromPianoTiles(true);
        // Calls the onDismiss override directly instead of dismiss, so the layout's hide animation
        // does the closing.
        onDismiss(getDialog());
    }

    @OnClick(R.id.dialog_fragment_yesno_no_btn)
    public void onNo() {
        Session.getInstance(ctx).setStartFromPianoTiles(false);
        onDismiss(getDialog());
    }

    @OnClick(R.id.dialog_fragment_yesno_close_ib)
    public void onClose() {
        // Close leaves the stored start preference unchanged.
        onDismiss(getDialog());
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_yesno, container, false);
        ButterKnife.bind(this, view);
        // The title feature is requested here, before DialogFragment sets the dialog's content
        // after onCreateView returns.
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().setCanceledOnTouchOutside(true);
        ((MainActivity) this.getActivity()).setActiveDialog(this);

        setupView();
        layout.show();
        return view;
    }

    private void setupView() {
        // A null ctx throws NullPointerException here; it is caught, so the dialog still opens,
        // showing whatever text the layout holds.
        try {

            questionTv.setText(ctx.getResources().getString(R.string.pianotiles_start_always));
            titleTv.setText(ctx.getResources().getString(R.string.pianotiles_name));
        }catch (NullPointerException e){e.printStackTrace();}
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Unlike the other dialogs, this one dismisses on every pause, even when it is already
        // being removed.
        this.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.getActivity() != null)
            ((MainActivity) this.getActivity()).setActiveDialog(null);
        // super.onDismiss is not called, so closing the fragment is left to layout.hide.
        layout.hide(this);
    }
}
