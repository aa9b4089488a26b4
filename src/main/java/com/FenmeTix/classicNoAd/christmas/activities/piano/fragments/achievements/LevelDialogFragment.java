/*
 * A frameless dialog that inflates the level layout and closes when its yes button is pressed.
 * While it is shown, the hosting PianoActivity holds it as the active dialog. Every close path
 * clears that link and resets Global.LEVEL_DIALOG to false: the button, onPause, or a direct
 * dismiss call. The host must be a PianoActivity, because onCreateView and dismiss both cast
 * getActivity() to it.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.achievements;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.classicNoAd.christmas.activities.piano.PianoActivity;
import com.FenmeTix.globals.Global;

public class LevelDialogFragment extends DialogFragment {

    Context ctx;

    @OnClick(R.id.level_dialog_yes_btn)
    public void onOK(){
        dismiss();
    }

    /**
     * The style is set on the new instance before its dialog exists, so it can take effect; a
     * theme of 0 lets the base class pick the theme that matches STYLE_NO_FRAME.
     */
    public static LevelDialogFragment newInstance(Context ctx) {
        LevelDialogFragment frag = new LevelDialogFragment();
        frag.ctx = ctx;
        int style = DialogFragment.STYLE_NO_FRAME, theme = 0;
        frag.setStyle(style, theme);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_level, container, false);
        ButterKnife.bind(this,v);
        Global.LEVEL_DIALOG = false;

        // The title feature is requested here, before the inflated view becomes the dialog's
        // content, because requestFeature must come first.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        ((PianoActivity) getActivity()).setActiveDialog(this);
        ((PianoActivity) getActivity()).checkDialogs();
        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing always closes the dialog, so it never survives a pause and resume.
        dismiss();
    }

    @Override
    public void dismiss() {
        ((PianoActivity) getActivity()).setActiveDialog(null);
        // The activity link and the flag are cleared before super.dismiss() runs, so they are
        // reset however the dialog is closed.
        Global.LEVEL_DIALOG = false;
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // With no dialog, the view is shown inline instead. setShowsDialog(false) must run before
        // the base call reads that flag.
        if (getDialog() == null)
            setShowsDialog(false);
        super.onActivityCreated(savedInstanceState);
    }
}
