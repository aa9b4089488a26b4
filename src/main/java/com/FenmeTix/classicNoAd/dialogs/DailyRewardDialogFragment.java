/*
 * Shows a full-screen seven-day reward dialog and pays out the reward for the one day the player
 * may claim. onCreateView inflates and binds the views, gathers the seven day highlights and the
 * seven day buttons into parallel lists, then shows highlights up to the stored day and the button
 * for that day alone. A click on a day button dismisses the dialog and credits the matching entry
 * of DailyRewardCollection.REWARDS to the note cash, diamond or DailyRewardSession store. The
 * Context passed to newInstance backs every preference lookup, and MainActivity is told this
 * dialog is active from view creation until onDismiss.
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
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.classicNoAd.MainActivity;
import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.preferences.Session;
import com.FenmeTix.classicNoAd.preferences.cash.Diamond;
import com.FenmeTix.classicNoAd.preferences.cash.NoteCash;
import com.FenmeTix.classicNoAd.preferences.dailyReward.DailyReward;
import com.FenmeTix.classicNoAd.preferences.dailyReward.DailyRewardCollection;
import com.FenmeTix.classicNoAd.preferences.dailyReward.DailyRewardSession;
import com.FenmeTix.classicNoAd.views.DialogLayout;
import com.FenmeTix.classicNoAd.views.TextButton;

import java.util.ArrayList;

public class DailyRewardDialogFragment extends DialogFragment {

    /**
     * Set only by newInstance; getReward and setupView pass it to the preference singletons, so
     * the fragment has to be created through newInstance.
     */
    Context ctx;
    /**
     * Parallel lists that prepareLists fills in day order, so index i is day i+1 in both;
     * setupView relies on that pairing.
     */
    ArrayList<RelativeLayout> layoutList = new ArrayList<>();
    ArrayList<TextButton> buttonList = new ArrayList<>();


    /**
     * setupView only ever sets these to VISIBLE, so a day not yet reached keeps whatever
     * visibility the inflated layout gives it.
     */
    @BindView(R.id.dialog_daily_reward_day1_active)
    RelativeLayout day1activeRl;

    @BindView(R.id.dialog_daily_reward_day2_active)
    RelativeLayout day2activeRl;

    @BindView(R.id.dialog_daily_reward_day3_active)
    RelativeLayout day3activeRl;

    @BindView(R.id.dialog_daily_reward_day4_active)
    RelativeLayout day4activeRl;

    @BindView(R.id.dialog_daily_reward_day5_active)
    RelativeLayout day5activeRl;

    @BindView(R.id.dialog_daily_reward_day6_active)
    RelativeLayout day6activeRl;

    @BindView(R.id.dialog_daily_reward_day7_active)
    RelativeLayout day7activeRl;

    @BindView(R.id.dialog_daily_reward_day1_button)
    TextButton day1Btn;

    @BindView(R.id.dialog_daily_reward_day2_button)
    TextButton day2Btn;

    @BindView(R.id.dialog_daily_reward_day3_button)
    TextButton day3Btn;

    @BindView(R.id.dialog_daily_reward_day4_button)
    TextButton day4Btn;

    @BindView(R.id.dialog_daily_reward_day5_button)
    TextButton day5Btn;

    @BindView(R.id.dialog_daily_reward_day6_button)
    TextButton day6Btn;

    @BindView(R.id.dialog_daily_reward_day7_button)
    TextButton day7Btn;

    @BindView(R.id.dialog_daily_layout)
    DialogLayout layout;

    /**
     * STYLE_NO_FRAME with theme 0 drops the platform dialog frame and keeps the default theme;
     * onStart then stretches the window to fill the screen.
     */
    public static DailyRewardDialogFragment newInstance(Context ctx) {
        DailyRewardDialogFragment dialog = new DailyRewardDialogFragment();
        dialog.ctx = ctx;
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        return dialog;
    }

    @OnClick(R.id.dialog_fragment_daily_reward_back_ib)
    public void onBack() {
        // Calls onDismiss directly rather than dismiss, so the activity's active dialog is cleared
        // and layout.hide receives this fragment; what then happens to the dialog is up to
        // layout.hide.
        onDismiss(getDialog());
    }

    @OnClick(R.id.dialog_fragment_daily_reward_close_ib)
    public void onClose(){
        // Takes the same path as onBack.
        onDismiss(getDialog());
    }

    /**
     * Each day's handler passes its day number minus one, e.g. day 3 passes 2, which is the index
     * into DailyRewardCollection.REWARDS.
     */
    @OnClick(R.id.dialog_daily_reward_day1_button)
    public void onButton1Click(){
        getReward(0);
    }

    @OnClick(R.id.dialog_daily_reward_day2_button)
    public void onButton2Click(){
        getReward(1);
    }

    @OnClick(R.id.dialog_daily_reward_day3_button)
    public void onButton3Click(){
        getReward(2);
    }

    @OnClick(R.id.dialog_daily_reward_day4_button)
    public void onButton4Click(){
        getReward(3);
    }

    @OnClick(R.id.dialog_daily_reward_day5_button)
    public void onButton5Click(){
        getReward(4);
    }

    @OnClick(R.id.dialog_daily_reward_day6_button)
    public void onButton6Click(){
        getReward(5);
    }

    @OnClick(R.id.dialog_daily_reward_day7_button)
    public void onButton7Click(){
        getReward(6);
    }

    private void getReward(int position) {
        // Dismisses before crediting; the credit uses the stored ctx rather than the activity.
        dismiss();
        DailyReward reward = DailyRewardCollection.REWARDS.get(position);
        // A type with no case here dismisses the dialog without any credit; MULTIPLIER and SONG go
        // to DailyRewardSession instead of a cash store, and SONG never reads the quantity.
        switch (reward.getType()) {
            case NOTE:
                NoteCash.getInstance(ctx).addNoteCash(reward.getQuantity());
                break;

            case MULTIPLIER:
                DailyRewardSession.getInstance(ctx).initializeMultiplier(reward.getQuantity());
                break;

            case DIAMOND:
                Diamond.getInstance(ctx).addDiamond(reward.getQuantity());
                break;

            case SONG:
                DailyRewardSession.getInstance(ctx).addFreeSong();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_daily_reward, container, false);
        // Binding has to come before prepareLists, which copies the bound fields into the lists;
        // they are null until then.
        ButterKnife.bind(this, view);
        // requestFeature must be called before the dialog's content is set, and DialogFragment
        // sets it only after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        ((MainActivity) getActivity()).setActiveDialog(DailyRewardDialogFragment.this);

        // Order matters: setupView walks the lists that prepareLists fills, and layout.show runs
        // once the day highlights are in place.
        prepareLists();
        setupView();
        layout.show();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the entry animation style on the window's own attributes.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.Dialog_Entry;
    }

    @Override
    public void onStart() {
        super.onStart();
        // safety check
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = WindowManager.LayoutParams.MATCH_PARENT;
            // MATCH_PARENT in both directions plus a transparent background makes the window cover
            // the screen with nothing drawn behind the layout's own views.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog is dismissed whenever the fragment pauses, for example when the app goes to
        // the background.
        dismiss();
    }

    /**
     * Invoked when the dialog is dismissed. Clears the active dialog in the activity
     * and plays the hide animation of the dialog layout.
     *
     * @param dialog The dialog to be dismissed.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        // getActivity returns null once the fragment is detached, and the cast is skipped then.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setActiveDialog(null);
        }

        layout.hide(DailyRewardDialogFragment.this);
    }

    /**
     * Invoked when the Dialog is being dismissed programmatically or from a button action.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setupView(){
        // day is the 1-based day the player may claim. For example, day 3 shows highlights 1 to 3
        // and only the button at index 2. Day 0 or below shows nothing, and a day above 7 shows
        // all seven highlights and no button, because counter never reaches it.
        int day = Session.getInstance(ctx).getDailyReward();
        int counter = 0;
        for (RelativeLayout layout : layoutList){
            // counter is incremented before the comparisons, so it is 1-based while buttonList is
            // indexed from 0.
            counter++;
            if(counter <= day)
                layout.setVisibility(View.VISIBLE);
            if(counter == day)
                buttonList.get(counter - 1).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The add order fixes the index-to-day mapping that setupView and the click handlers depend
     * on.
     */
    private void prepareLists() {
        layoutList.add(day1activeRl);
        layoutList.add(day2activeRl);
        layoutList.add(day3activeRl);
        layoutList.add(day4activeRl);
        layoutList.add(day5activeRl);
        layoutList.add(day6activeRl);
        layoutList.add(day7activeRl);

        buttonList.add(day1Btn);
        buttonList.add(day2Btn);
        buttonList.add(day3Btn);
        buttonList.add(day4Btn);
        buttonList.add(day5Btn);
        buttonList.add(day6Btn);
        buttonList.add(day7Btn);
    }
}
