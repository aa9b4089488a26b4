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
 * Asks whether to leave the game for the piano keyboard, in the yes/no layout with its default
 * title and question.
 */
public class QuitDialogFragment extends GameDialogFragment {

    /**
     * The yes/no layout's root; its hide animation closes the dialog.
     */
    @BindView(R.id.dialog_yesno_layout)
    DialogLayout layout;

    public static QuitDialogFragment newInstance(Context ctx) {
        QuitDialogFragment f = new QuitDialogFragment();
        f.setStyle(STYLE_NO_FRAME, 0);
        return f;
    }

    /**
     * Back to the keyboard, as the toolbar's back button does.
     */
    @OnClick(R.id.dialog_fragment_yesno_yes_btn)
    public void onYes() {
        // Finishing the activity takes the dialog with it, so there is no separate dismiss.
        this.getActivity().finish();
    }

    @OnClick(R.id.dialog_fragment_yesno_no_btn)
    public void onNo() {
        // No and the close button answer the same way: close through the hide animation.
        onDismiss(getDialog());
    }

    @OnClick(R.id.dialog_fragment_yesno_close_ib)
    public void onClose() {
        onDismiss(getDialog());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflate(inflater, container, R.layout.dialog_fragment_yesno);
    }

    @Override
    DialogLayout getLayout() {
        return layout;
    }
}
