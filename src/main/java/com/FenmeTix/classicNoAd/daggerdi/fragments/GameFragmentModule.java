/*
 * Supplies what GameFragment needs at the end of a round: a win event and a lost event, told apart
 * by @Named qualifiers, and a blocking loading dialog. Both events report to Google Analytics and
 * then show a ResultDialogFragment with the score, maximum score and achievement ID from the
 * PianoView. The lost path first shows the game-over layout for a fixed delay.
 */
package com.FenmeTix.classicNoAd.daggerdi.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.FenmeTix.classicNoAd.dialogs.ResultDialogFragment;
import com.FenmeTix.classicNoAd.fragments.GameFragment;
import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.preferences.Session;
import com.FenmeTix.classicNoAd.preferences.achievements.AchievementSession;
import com.FenmeTix.classicNoAd.preferences.constants.Constants;
import com.FenmeTix.classicNoAd.views.PianoView;
import com.FenmeTix.classicNoAd.views.PianoViewEvent;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class GameFragmentModule {

    /**
     * Delay in milliseconds between showing the game-over layout and showing the result dialog.
     */
    private static final int GAME_OVER_BLOCKAD = 2000;
    private GameFragment gameFragment;

    public GameFragmentModule(GameFragment gameFragment) {
        this.gameFragment = gameFragment;
    }

    @Provides
    @Named("win")
    PianoViewEvent provideWinEvent() {
        // The context is captured when the event is provided, while the dialog below reads the
        // fragment's context again when the event fires.
        final Context context = gameFragment.getContext();
        PianoViewEvent winEvent = new PianoViewEvent() {
            @Override
            public void onPianoViewEvent(PianoView pianoView) {
                // The win bonus is added only for the dialog, and the PianoView's own score is not
                // changed here. For example, a score of 50 is shown as 50 plus SCORE_FOR_WIN.
                int score = pianoView.getScore() + Constants.SCORE_FOR_WIN;


                // This counter is static, so one count is shared across all instances, and it is
                // not written to storage here.
                AchievementSession.completedCounter++;

                Tracker t = GoogleAnalytics.getInstance(context).newTracker(R.xml.app_tracker);


                t.send(new HitBuilders.EventBuilder()
                        .setCategory("Category: GAME")
                        .setAction("Game won!")
                        .build());

                // Any failure while showing the dialog is caught and only printed, including a
                // null activity from a detached fragment. The win has already been counted and
                // reported by then.
                try{
                    if (gameFragment.getActivity().getSupportFragmentManager() != null) {
                        ResultDialogFragment.newInstance(gameFragment.getContext(),
                                score, pianoView.getMaxScore(), pianoView.getAchievementId()).show(gameFragment.getActivity().getSupportFragmentManager(), "2001");

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        };
        return winEvent;
    }

    @Provides
    @Named("lost")
    PianoViewEvent provideLostEvent() {
        final Context context = gameFragment.getContext();
        PianoViewEvent lostEvent = new PianoViewEvent() {
            @Override
            public void onPianoViewEvent(final PianoView pianoView) {

                gameFragment.getGameOverLl().setVisibility(View.VISIBLE);
                // A Handler created here binds to the current thread's Looper, so this event must
                // fire on a thread that has one.
                Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gameFragment.getGameOverLl().setVisibility(View.GONE);

                        // The score is read after the delay and without the win bonus.
                        int score = pianoView.getScore();

                        Tracker t = GoogleAnalytics.getInstance(context).newTracker(R.xml.app_tracker);


                        t.send(new HitBuilders.EventBuilder()
                                .setCategory("Category: GAME")
                                .setAction("Game lost!")
                                .build());

                        try{
                            if (gameFragment.getActivity().getSupportFragmentManager() != null) {
                                ResultDialogFragment.newInstance(gameFragment.getContext(),
                                        score, pianoView.getMaxScore(), pianoView.getAchievementId()).show(gameFragment.getActivity().getSupportFragmentManager(), "2001");

                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                },GAME_OVER_BLOCKAD);

            }
        };
        return lostEvent;
    }

    @Provides
    Dialog provideProgressDialog() {
        // Each call makes a new translucent, untitled dialog. It cannot be dismissed with Back, so
        // the code that shows it must also dismiss it.
        Dialog pd = new Dialog(gameFragment.getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        pd.setCancelable(false);
        pd.getWindow().setContentView(R.layout.dialog_fragment_loading);
        return pd;
    }

    /**
     * Returns the username up to its first space, or the whole name when it has no space. For
     * example, "Ann Lee" gives "Ann".
     */
    public String getName(){
        return Session.getInstance(gameFragment.getContext()).getUsername().contains(" ") ?
                Session.getInstance(gameFragment.getContext()).getUsername().split(" ")[0]
                : Session.getInstance(gameFragment.getContext()).getUsername();

    }
}
