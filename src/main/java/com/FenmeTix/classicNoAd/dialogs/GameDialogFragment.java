package com.FenmeTix.classicNoAd.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import com.FenmeTix.classicNoAd.MainActivity;
import com.FenmeTix.classicNoAd.views.DialogLayout;

/**
 * What the game's small dialogs share: a frameless window over the whole screen, registered with
 * MainActivity while shown and closed whenever the game pauses. One with a DialogLayout root closes
 * through the layout's hide animation.
 */
abstract class GameDialogFragment extends DialogFragment {

    /**
     * @return the animated root, or null for a dialog that closes at once
     */
    abstract DialogLayout getLayout();

    /**
     * Inflates and binds the dialog's view; called from onCreateView.
     */
    View inflate(LayoutInflater inflater, ViewGroup container, int layoutId) {
        View view = inflater.inflate(layoutId, container, false);
        ButterKnife.bind(this, view);
        // requestFeature must come before the window gets its content; onCreateView runs before
        // DialogFragment sets the content view.
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Outside touches close the dialog only while it is cancelable, so setCancelable(false)
        // also keeps it open against those.
        this.getDialog().setCanceledOnTouchOutside(isCancelable());
        ((MainActivity) this.getActivity()).setActiveDialog(this);
        if (getLayout() != null)
            getLayout().show();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            // MATCH_PARENT lets the window cover the screen, and the transparent background below
            // leaves only the layout's own drawing.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every game dialog closes on pause. Through onDismiss, one with a layout plays its hide
        // animation first.
        this.dismiss();
    }

    /**
     * Buttons call this too. With a DialogLayout it does not call super: layout.hide dismisses the
     * dialog when its animation ends.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // getActivity is null once the fragment is detached, so a late dismiss skips
        // unregistering.
        if (this.getActivity() != null)
            ((MainActivity) this.getActivity()).setActiveDialog(null);
        if (getLayout() != null)
            getLayout().hide(this);
        else
            super.onDismiss(dialog);
    }
}
