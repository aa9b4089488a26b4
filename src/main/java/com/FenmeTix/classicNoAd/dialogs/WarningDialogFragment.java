/*
 * A warning dialog whose OK and close buttons do the same thing. Both call onDismiss, which clears
 * MainActivity's active dialog and has GameDialogFragment play the DialogLayout's hide animation.
 * The ctx given to newInstance is not stored.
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
 * Tells the player there are not enough notes for a purchase.
 */
public class WarningDialogFragment extends GameDialogFragment {

    @BindView(R.id.dialog_warning_layout)
    DialogLayout layout;

    public static WarningDialogFragment newInstance(Context ctx) {
        WarningDialogFragment f = new WarningDialogFragment();
        // Stays cancelable by default, so back and outside touches also close it.
        f.setStyle(STYLE_NO_FRAME, 0);
        return f;
    }

    @OnClick(R.id.dialog_fragment_warning_ok_ib)
    public void onOK() {
        onDismiss(getDialog());
    }

    @OnClick(R.id.dialog_fragment_warning_close_ib)
    public void onClose() {
        onDismiss(getDialog());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflate(inflater, container, R.layout.dialog_fragment_warning);
    }

    @Override
    DialogLayout getLayout() {
        return layout;
    }
}
