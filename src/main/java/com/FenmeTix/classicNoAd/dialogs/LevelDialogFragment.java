/*
 * Shows the level-up dialog: GameDialogFragment.inflate binds and shows the layout, then levelTv
 * gets the level stored in LevelSession. OK goes through onDismiss, so the layout plays its hide
 * animation before the dialog closes.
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
import com.FenmeTix.classicNoAd.preferences.constants.Flags;
import com.FenmeTix.classicNoAd.preferences.level.LevelSession;
import com.FenmeTix.classicNoAd.views.DialogLayout;
import com.FenmeTix.classicNoAd.views.LightTextView;

/**
 * Shows the level the player has just reached.
 */
public class LevelDialogFragment extends GameDialogFragment {

    @BindView(R.id.dialog_level_layout)
    DialogLayout layout;
    @BindView(R.id.dialog_fragment_level_value_tv)
    LightTextView levelTv;
    /**
     * Set only by newInstance and used only to reach LevelSession in onCreateView.
     */
    Context ctx;

    public static LevelDialogFragment newInstance(Context ctx) {
        LevelDialogFragment f = new LevelDialogFragment();
        f.ctx = ctx;
        // STYLE_NO_FRAME drops the dialog frame; theme 0 keeps the default theme.
        f.setStyle(STYLE_NO_FRAME, 0);
        return f;
    }

    @OnClick(R.id.dialog_fragment_level_ok_ib)
    public void onOK() {
        onDismiss(getDialog());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflate(inflater, container, R.layout.dialog_fragment_level_pianotiles);
        // LevelSession raises the flag and shows this dialog at once; clearing it here keeps
        // MainActivity.onResume from showing the same level-up again.
        Flags.LEVEL_DIALOG = false;
        // String.valueOf is needed because setText with a bare int would be taken as a string
        // resource id.
        levelTv.setText(String.valueOf(LevelSession.getInstance(ctx).getLevel()));
        return view;
    }

    @Override
    DialogLayout getLayout() {
        return layout;
    }
}
