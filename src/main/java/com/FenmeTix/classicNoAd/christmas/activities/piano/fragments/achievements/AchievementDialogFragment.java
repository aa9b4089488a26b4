/*
 * Shows a frameless dialog that names the achievement just unlocked, read once from
 * Global.LAST_ACHIEVEMENT. onCreateView binds the views, sends an analytics event and clears
 * Global.ACHIEVEMENT_DIALOG. It then registers the fragment as PianoActivity's active dialog and
 * shows the stored name, or dismisses at once if no name is set. The OK button, onPause and the
 * missing-name case all call the overridden dismiss, which unregisters the dialog from the
 * activity before closing it. The host activity must be a PianoActivity, because of the casts.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.achievements;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.classicNoAd.christmas.activities.piano.PianoActivity;
import com.FenmeTix.globals.Global;
import com.FenmeTix.views.TitleTextView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AchievementDialogFragment extends DialogFragment {
    Context ctx;

    @BindView(R.id.achievement_dialog_name_tv)
    TitleTextView achievementNameTv;

    @OnClick(R.id.achievement_dialog_ok_btn)
    public void onOK() {
        dismiss();
    }

    /**
     * STYLE_NO_FRAME with theme 0 keeps the default dialog theme but removes the frame. The
     * context is stored on the instance only and is not put into the fragment arguments.
     */
    public static AchievementDialogFragment newInstance(Context ctx) {
        AchievementDialogFragment f = new AchievementDialogFragment();
        f.ctx = ctx;
        f.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // When the fragment is not backed by a dialog, turning off showsDialog makes it behave
        // like a plain embedded fragment.
        if (getDialog() == null)
            setShowsDialog(false);

        View view = inflater.inflate(R.layout.dialog_fragment_achievement, container, false);
        ButterKnife.bind(this, view);

        // Each time the view is created, a new tracker is built from the app_tracker XML and one
        // event is sent.
        Tracker t = GoogleAnalytics.getInstance(getContext()).newTracker(R.xml.app_tracker);
        t.send(new HitBuilders.EventBuilder()
                .setCategory("Achievements")
                .setAction("AchievementUnlocked")
                .build());

        Global.ACHIEVEMENT_DIALOG = false;

        // requestFeature must come before the dialog window gets its content view. DialogFragment
        // sets that content only later, in onActivityCreated, so this call is still in time here.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        ((PianoActivity)getActivity()).setActiveDialog(this);

        // The name is consumed: clearing it means a later dialog without a fresh name dismisses
        // itself instead of repeating this one.
        if (Global.LAST_ACHIEVEMENT != null){
            achievementNameTv.setText(Global.LAST_ACHIEVEMENT);
            Global.LAST_ACHIEVEMENT = null;
        }else {
            dismiss();
        }

        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        dismiss();
    }

    /**
     * The activity's active-dialog reference is cleared before the real dismiss, while
     * getActivity() is still available for the cast.
     */
    @Override
    public void dismiss() {
        ((PianoActivity)getActivity()).setActiveDialog(null);
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // This check has to run before super, because DialogFragment.onActivityCreated attaches
        // the view to the dialog only while showsDialog is true.
        if (getDialog() == null)
            setShowsDialog(false);

        super.onActivityCreated(savedInstanceState);
    }
}
