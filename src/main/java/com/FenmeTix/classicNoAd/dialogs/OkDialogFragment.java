/*
 * A dialog whose only control is an OK button. GameDialogFragment.inflate binds and shows it, and
 * OK goes through onDismiss so the DialogLayout hides with its animation before the dialog closes.
 */
package com.FenmeTix.classicNoAd.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.views.DialogLayout;

/**
 * Confirms a finished Facebook login.
 */
public class OkDialogFragment extends GameDialogFragment {

    /**
     * The same id WarningDialogFragment binds, found here within dialog_fragment_ok.
     */
    @BindView(R.id.dialog_warning_layout)
    DialogLayout layout;

    /**
     * The menu passes its application context, so the activity is always taken from
     * getActivity().
     */
    public static OkDialogFragment newInstance(Context ctx) {
        OkDialogFragment f = new OkDialogFragment();
        // Cancelable stays at its default, so back or an outside touch also closes it.
        f.setStyle(STYLE_NO_FRAME, 0);
        return f;
    }

    @OnClick(R.id.dialog_fragment_ok_ib)
    public void onOK() {
        onDismiss(getDialog());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflate(inflater, container, R.layout.dialog_fragment_ok);
    }

    @Override
    DialogLayout getLayout() {
        return layout;
    }
}
