/*
 * Shows a full-screen, frameless dialog that names an unlocked achievement, looked up by its
 * 1-based id in AchievementCollection.ACHIEVEMENTS. newInstance stores the context, name and id.
 * onCreateView binds the views, registers the dialog with MainActivity and shows the layout, and
 * onDismiss unregisters it and hides the layout. The close, back and leaderboard buttons all end
 * in onDismiss; the leaderboard button first switches MainActivity to the leaderboard fragment.
 * When the id is 1, onStart also opens a RateUsDialogFragment.
 */
package com.FenmeTix.classicNoAd.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.classicNoAd.MainActivity;
import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.preferences.achievements.AchievementCollection;
import com.FenmeTix.classicNoAd.preferences.constants.FragmentIds;
import com.FenmeTix.classicNoAd.views.DialogLayout;
import com.FenmeTix.classicNoAd.views.LightTextView;

/**
 * Class used for showing dialog while achievement is unlocked
 */
public class AchievementDialogFragment extends DialogFragment
{
    @BindView(R.id.dialog_achievement_layout)
    DialogLayout layout;

    @BindView(R.id.dialog_achievement_name_tv)
    LightTextView nameTv;

    Context ctx;
    String name;
    /**
     * Static, so it holds the id from the latest newInstance call for all instances; onStart reads
     * it to decide on the rate-us prompt.
     */
    static int achievementId;

    /**
     *
     * @param ctx Activity context
     * @param id 1-based id of the unlocked achievement
     * @return new instance of dialog
     */
    public static AchievementDialogFragment newInstance(Context ctx, int id)
    {
        AchievementDialogFragment f = new AchievementDialogFragment();
        f.ctx = ctx;
        // Subtracts one to turn the 1-based id into a list index, so id 1 reads the first
        // achievement.
        f.name = AchievementCollection.ACHIEVEMENTS.get(id-1).getName();
        f.setStyle(STYLE_NO_FRAME, 0);
        achievementId=id;

        return f;
    }

    @OnClick(R.id.dialog_achievement_close_ib)
    public void onClose()
    {
        onDismiss(getDialog());
    }

    @OnClick(R.id.dialog_achievement_back_btn)
    public void onBack()
    {
        onDismiss(getDialog());
    }

    /**
     * Requires ctx to be a MainActivity, because the handler casts it to one.
     */
    @OnClick(R.id.dialog_achievement_leaderboard)
    public void onLeaderboard()
    {
        ((MainActivity)ctx).switchToFragment(FragmentIds.FRAGMENT_LEADERBOARD,null);
        onDismiss(getDialog());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.dialog_fragment_achievement_unlocked, container, false);

        ButterKnife.bind(this, v);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        ((MainActivity)getActivity()).setActiveDialog(this);

        //Assigning achievement name to text view
        nameTv.setText(name);

        layout.show();

        return v;
    }

    /**
     * Sets the dialog window size and background when the fragment starts
     */
    @Override
    public void onStart()
    {
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null)
        {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }

        if(achievementId==1){
            // Runs on every onStart, not once per dialog, as long as the static achievementId
            // equals 1.
            RateUsDialogFragment.newInstance().show( ((MainActivity)getActivity()).getSupportFragmentManager(), "2005");
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Dismisses the dialog whenever the host pauses, so it does not stay open across a pause.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        // The activity can already be detached when dismissal runs, so the active-dialog reset is
        // skipped in that case.
        if(getActivity()!=null)
            ((MainActivity)getActivity()).setActiveDialog(null);

        layout.hide(this);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }
}
