/*
 * Shows the end-of-game result as a full-screen dialog and books the game's rewards. When the view
 * is built, setupView adds note cash from a quarter of the score times the daily multiplier, adds
 * XP from the score's share of the maximum, and starts the level-bonus animation. The buttons, the
 * back key and a pause all lead to dismiss, either directly or through the layout's hide. dismiss
 * adds play XP, checks achievements, records the leaderboard entry, submits the score and pops the
 * game's back-stack entry. ctx must be the MainActivity, since it is cast to it throughout.
 */
package com.FenmeTix.classicNoAd.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.classicNoAd.MainActivity;
import com.FenmeTix.classicNoAd.fragments.GameFragment;
import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.preferences.Session;
import com.FenmeTix.classicNoAd.preferences.achievements.AchievementSession;
import com.FenmeTix.classicNoAd.preferences.cash.NoteCash;
import com.FenmeTix.classicNoAd.preferences.constants.Constants;
import com.FenmeTix.classicNoAd.preferences.constants.Flags;
import com.FenmeTix.classicNoAd.preferences.constants.FragmentIds;
import com.FenmeTix.classicNoAd.preferences.dailyReward.DailyRewardSession;
import com.FenmeTix.classicNoAd.preferences.leaderboard.CustomLeaderboardScore;
import com.FenmeTix.classicNoAd.preferences.leaderboard.Leaderboard;
import com.FenmeTix.classicNoAd.preferences.level.LevelSession;
import com.FenmeTix.classicNoAd.preferences.level.XPConstants;
import com.FenmeTix.classicNoAd.views.DialogLayout;
import com.FenmeTix.classicNoAd.views.LightTextView;

public class ResultDialogFragment extends DialogFragment {

    /**
     * Milliseconds the level-bonus row stays visible after the score animation ends.
     */
    private static final long WAIT_TIME = 2000;
    @BindView(R.id.dialog_fragment_result_score_value_tv)
    LightTextView scoreTv;
    @BindView(R.id.dialog_fragment_result_points_value_tv)
    LightTextView pointsTv;
    @BindView(R.id.dialog_result_layout)
    DialogLayout layout;
    @BindView(R.id.dialog_fragment_result_content_ll)
    LinearLayout contentLl;
    @BindView(R.id.dialog_fragment_result_multiplier_tv)
    TextView multiplierTv;
    @BindView(R.id.dialog_fragment_multiplier_ll)
    LinearLayout multiplierLl;
    /**
     * Game values handed in by newInstance; preparePoints triples maxScore, and an achievementId
     * of 0 means no achievement dialog follows.
     */
    int score;
    int maxScore;
    int achievementId;
    Context ctx;

    /**
     * Sets the fields directly rather than through an arguments bundle, so they hold only on the
     * instance built here; STYLE_NO_FRAME drops the platform frame so the custom layout draws the
     * whole dialog.
     */
    public static ResultDialogFragment newInstance(Context ctx, int score, int maxScore, int achievementId) {
        ResultDialogFragment f = new ResultDialogFragment();
        f.ctx = ctx;
        f.score = score;
        f.maxScore = maxScore;
        f.achievementId = achievementId;
        f.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        return f;
    }


    /**
     * The back and close buttons behave the same: both hand the exit to the layout's hide
     * animation through backToMenu.
     */
    @OnClick(R.id.dialog_fragment_result_back_ib)
    public void onBack() {
        backToMenu();
    }

    @OnClick(R.id.dialog_fragment_result_close_ib)
    public void onClose() {
        backToMenu();
    }

    /**
     * dismiss pops the game off the back stack. An IllegalStateException, if state has already
     * been saved, skips the switch to the leaderboard screen.
     */
    @OnClick(R.id.dialog_fragment_result_leaderboard_ib)
    public void onLeaderboard() {
        try {
            dismiss();
            ((MainActivity) ctx).switchToFragment(FragmentIds.FRAGMENT_LEADERBOARD, null);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses first, which records this game and pops its back-stack entry, then restarts play
     * on the fragment tagged "1004"; a missing or differently typed fragment throws, and the
     * exception is only logged.
     */
    @OnClick(R.id.dialog_fragment_result_again_ib)
    public void onAgain() {
        dismiss();
        try {
            GameFragment f = (GameFragment) ((MainActivity) ctx).getSupportFragmentManager().findFragmentByTag("1004");
            f.playAgain();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_result, container, false);
        ButterKnife.bind(this, view);
        // requestFeature has to run before the dialog's content is set, and DialogFragment sets it
        // after onCreateView returns, so the title is removed here.
        this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getDialog().setCanceledOnTouchOutside(true);
        ((MainActivity) this.getActivity()).setActiveDialog(this);

        // setupView credits cash and XP at once, so these rewards are booked as soon as the view
        // is built, before the player presses anything.
        setupView();
        layout.show();
        Flags.BACK_BUTTON_BLOCKED = false;
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause runs the full dismiss unless the fragment is already being removed, so the game
        // is still recorded when the app goes to the background.
        if (!isRemoving()) this.dismiss();
    }

    @Override
    public void onLowMemory() {
        // Requests a garbage collection before the framework's own low-memory handling runs.
        System.gc();
        super.onLowMemory();
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            // A full-screen window with a transparent background, so only the inflated layout is
            // visible.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * The closing animation and the return to the menu are left to the DialogLayout.
     */
    private void backToMenu() {
        layout.hideAndBackToMenu(this, ctx);
    }

    /**
     * Each call awards play XP, checks achievements, adds a leaderboard entry and submits the
     * score. The back key and each of the dialog's buttons call it.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // The active dialog is cleared only while the fragment is still attached; the calls below
        // use ctx, because getActivity may already return null.
        if (this.getActivity() != null)
            ((MainActivity) this.getActivity()).setActiveDialog(null);
        // XP and achievements are booked before the leaderboard block, so a NullPointerException
        // caught there does not skip them.
        checkXp();
        try {
            // The leaderboard entry uses the first word of the username and the level-boosted
            // score from getScore, while submitScore gets the raw score.
            Leaderboard.getInstance(this.getContext()).addToLeaderboard(new CustomLeaderboardScore(this.getName(), this.getScore(), null));
            ((MainActivity) ctx).submitScore(this.score);

            // Pops the back stack only while still attached, which removes the game screen beneath
            // the dialog.
            if (this.getActivity() != null)
                ((MainActivity) ctx).getSupportFragmentManager().popBackStack();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void checkXp() {
        // Play XP depends on the score in hundreds; for example, a score of 450 passes 4.5.
        LevelSession.getInstance(this.getContext()).increaseXP(XPConstants.getPlayXP(score / 100.0));
        AchievementSession.getInstance(ctx).checkTap();
        AchievementSession.getInstance(ctx).checkCompleted();
        AchievementSession.getInstance(ctx).checkBonus();
        // A nonzero achievementId opens the achievement dialog under tag "2003", after the checks
        // above.
        if (achievementId != 0) {
            AchievementDialogFragment dialog = AchievementDialogFragment.newInstance(ctx, achievementId);
            dialog.show(((MainActivity) ctx).getSupportFragmentManager(), "2003");
        }
    }


    private void setupView() {
        // Example: a score of 400 and a daily multiplier of 2 give mScore 100 and scoreMult 200,
        // which is shown in scoreTv and added as note cash; the cast truncates, so a score of 3
        // earns 0.
        int mScore = (int) (score * 0.25);
        int scoreMult = mScore * DailyRewardSession.getInstance(ctx).getMultiplier();
        scoreTv.setText(scoreMult + "");
        NoteCash.getInstance(ctx).addNoteCash(scoreMult);
        LevelSession.getInstance(ctx).increaseXP(preparePoints());
        // pointsTv starts with the raw score; the animation listener replaces it with the
        // level-boosted value.
        pointsTv.setText(score + "");
        setupMultiplier();
    }

    private void setupMultiplier() {
        multiplierTv.setText("LEVEL " + LevelSession.getInstance(ctx).getLevel() + " BONUS");
        multiplierLl.setVisibility(View.VISIBLE);
        startAnimation();
    }

    private void startAnimation() {
        try {
            Animation anim1 = AnimationUtils.loadAnimation(ctx, R.anim.score_anim);
            anim1.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Replaces the raw score shown by setupView with the level-boosted score when
                    // the animation begins.
                    pointsTv.setText(getScore() + "");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The handler is created inside the animation callback, which runs on the main
                    // thread, so the row is hidden there WAIT_TIME later.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            multiplierLl.setVisibility(View.GONE);
                        }
                    }, WAIT_TIME);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }


            });

            // pointsTv starts the animation, and multiplierTv shares the same Animation object, so
            // the two run together.
            pointsTv.startAnimation(anim1);
            multiplierTv.setAnimation(anim1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    // Score plus a 25% bonus for every player level.
    private int getScore() {
        // Example: a score of 400 at level 3 gives 400 + 400 * 0.25 * 3 = 700; the cast drops any
        // fraction.
        return (int) (score + score * 0.25 * LevelSession.getInstance(ctx).getLevel());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The back key dismisses the fragment, which records the game and pops it off the back
        // stack, as the close button does.
        return new Dialog(this.getActivity(), this.getTheme()) {
            @Override
            public void onBackPressed() {
                ResultDialogFragment.this.dismiss();
            }
        };
    }

    private int preparePoints() {
        // Triples maxScore in place before dividing, so the share is taken against three times the
        // given maximum; for example, score 300 and maxScore 200 give 300 / 600 = 0.5 of
        // SCORE_FOR_MAX, truncated to int.
        maxScore *= 3;
        double mScore = ((double) score / (double) maxScore) * Constants.SCORE_FOR_MAX;
        return (int) mScore;
    }


    public String getName() {
        // Returns the username up to its first space, so "ab cd" becomes "ab"; a name without
        // spaces is returned whole.
        return Session.getInstance(ctx).getUsername().contains(" ") ? Session.getInstance(ctx).getUsername().split(" ")[0] : Session.getInstance(ctx).getUsername();

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Once the dialog has closed, the activity is asked to show an ad, but only while the
        // fragment is still attached.
        super.onDismiss(dialog);
        if (this.getActivity() != null)
            ((MainActivity) this.getActivity()).showAd();
    }
}
