/*
 * Runs one game round. In onCreate it receives its dialog, context and win and lost events through
 * Dagger. In onCreateView it binds the views, dims the six star and crown images, and starts
 * loading the song named by the "SongPath" argument. The file is parsed on an io scheduler and its
 * parts are handed to the PianoView; on completion the loading dialog is dismissed and
 * prepareStart is posted through the handler. During play, onPartEvent lights images, while
 * onPause and onResume switch the note player and may show a pause dialog.
 */
package com.FenmeTix.classicNoAd.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.FenmeTix.classicNoAd.MainActivity;
import com.FenmeTix.classicNoAd.daggerdi.application.ApplicationModule;
import com.FenmeTix.classicNoAd.daggerdi.fragments.DaggerGameFragmentComponent;
import com.FenmeTix.classicNoAd.daggerdi.fragments.GameFragmentComponent;
import com.FenmeTix.classicNoAd.daggerdi.fragments.GameFragmentModule;
import com.FenmeTix.classicNoAd.dialogs.PauseDialogFragment;
import com.FenmeTix.classicNoAd.model.midi.NotePlayer;
import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.preferences.constants.FragmentIds;
import com.FenmeTix.classicNoAd.utils.songloader.Song;
import com.FenmeTix.classicNoAd.utils.songloader.SongLoader;
import com.FenmeTix.classicNoAd.views.LightTextView;
import com.FenmeTix.classicNoAd.views.PianoView;
import com.FenmeTix.classicNoAd.views.PianoViewEvent;
import com.FenmeTix.classicNoAd.views.PianoViewPartEvent;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;
import rx.Observer;
import rx.schedulers.Schedulers;

public class GameFragment extends Fragment implements PianoViewPartEvent {

    /**
     * Path of the song file, read from the arguments the first time setupSong runs and passed on
     * again by playAgain.
     */
    private String SONG_PATH;

    @BindView(R.id.fragment_game_score_view)
    LightTextView scoreView;

    @BindView(R.id.fragment_game_piano_view)
    PianoView pianoView;

    @BindView(R.id.game_fragment_star1_iv)
    ImageView star1iv;

    @BindView(R.id.game_fragment_star2_iv)
    ImageView star2iv;

    @BindView(R.id.game_fragment_star3_iv)
    ImageView star3iv;

    @BindView(R.id.game_fragment_crown1_iv)
    ImageView crown1iv;

    @BindView(R.id.game_fragment_crown2_iv)
    ImageView crown2iv;

    @BindView(R.id.game_fragment_crown3_iv)
    ImageView crown3iv;

    @Inject @Named("win") PianoViewEvent winEvent;
    @Inject @Named("lost") PianoViewEvent lostEvent;

    @Inject Dialog dialog;
    @Inject Context ctx;

    @BindView(R.id.game_fragment_gameover_ll)
    LinearLayout gameOverLl;

    /**
     * Set by onPause so that onResume can tell a return from the background apart from the first
     * resume.
     */
    private boolean paused = false;

    GameFragmentComponent component;

    /**
     * Bound to the looper of the thread that creates the fragment. Loader callbacks post to it so
     * their view and toast work leaves the io thread.
     */
    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must happen here, before onCreateView, because setupSong already uses dialog
        // and ctx.
        initializeInjections();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_game, container, false);
        ButterKnife.bind(this, v);

        // Every image starts at alpha exactly 0.33f, and onPartEvent compares against that value
        // to find the next star to light.
        resetImages();

        setupSong();

        ((MainActivity) getActivity()).getAdmob().setVisibility(View.GONE);
        ((MainActivity) getActivity()).getBackBtn().setVisibility(View.GONE);

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The note player is a shared instance. It is switched on only when off, the mirror of
        // onPause, which switches it off only when on.
        if(!NotePlayer.getInstance(ctx).isOn()) NotePlayer.getInstance(ctx).on();


        if(paused) {
            paused = false;
            // The pause dialog appears only if the round had already started; a fragment paused
            // during loading resumes without it.
            if (pianoView.isStarted()) {
                PauseDialogFragment.newInstance(pianoView).show(getActivity().getSupportFragmentManager(), "2008");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(NotePlayer.getInstance(ctx).isOn()) NotePlayer.getInstance(ctx).off();

        paused = true;
        // pause is called on every onPause, whether or not the round has started.
        pianoView.pause();
    }

    @Override
    public void onStop() {
        super.onStop();
        ((MainActivity) getActivity()).getAdmob().setVisibility(View.VISIBLE);
    }

    public void setupSong() {

        // The path is read from the arguments only once, so a later call keeps the stored path.
        if (SONG_PATH == null)
            SONG_PATH = getArguments().getString("SongPath");

        try {
            // Exceptions thrown while subscribing are rethrown unchecked. Failures during loading
            // itself reach the observer's onError instead.
            loadSong();
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    private void loadSong() {
        Observable<File> observable = createObservable();
        observable.subscribe(new Observer<File>() {
            @Override
            public void onCompleted() {
                dialog.dismiss();
                // prepareStart goes through the handler so it runs on the handler's thread rather
                // than the io thread delivering onCompleted.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        pianoView.prepareStart();
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // A song that cannot be loaded never starts: the loading dialog goes and the player
                // is told.
                e.printStackTrace();
                dialog.dismiss();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ctx, R.string.fragment_game_text_error, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onNext(File file) {
                // Runs on an io thread. The view gets its background music, notes, tempo, score
                // field and the lost, won and part listeners before onCompleted posts
                // prepareStart.
                Song song = SongLoader.loadSong(
                        ctx,
                        file.getPath(), 1.0);
                pianoView.setBackgroundMusicFile(song.background);
                pianoView.setNotes(song.notes);
                pianoView.setTempo(song.tempo, song.resolution);
                pianoView.setScoreTextView(scoreView);
                pianoView.setOnLostListener(lostEvent);
                pianoView.setOnWonListener(winEvent);
                pianoView.setOnPartListener(GameFragment.this);
            }
        });
    }

    @NonNull
    private Observable<File> createObservable() {
        // The loading dialog is shown on the calling thread before subscription, and both the
        // completion and error paths in loadSong dismiss it.
        dialog.show();
        File f = new File(SONG_PATH);
        // just emits the single File and then completes, so onNext runs once, followed by
        // onCompleted. observeOn io keeps both callbacks off the main thread.
        return Observable.just(f).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    private void initializeInjections() {

        // The component is built from this fragment and the activity's Application, then injects
        // ctx, dialog and the two named events into this instance.
        component = DaggerGameFragmentComponent.builder()
                .gameFragmentModule(new GameFragmentModule(this))
                .applicationModule(new ApplicationModule(getActivity().getApplication()))
                .build();
        component.inject(this);
    }

    @Override
    public void onPartEvent(PianoView pv, int position) throws Exception {
        // Position 0 lights the first still-dimmed star. After resetImages, the first such event
        // turns star1 from 0.33 to 1, the next finds star1 at 1 and lights star2, then star3, and
        // a fourth changes nothing. Positions 1 to 3 each light one crown, and other positions are
        // ignored.
        switch(position) {
            case 0:
                if(star1iv.getAlpha() == 0.33f) star1iv.setAlpha(1f);
                else if(star2iv.getAlpha() == 0.33f) star2iv.setAlpha(1f);
                else if(star3iv.getAlpha() == 0.33f) star3iv.setAlpha(1f);
                break;
            case 1:
                crown1iv.setAlpha(1f);
                break;
            case 2:
                crown2iv.setAlpha(1f);
                break;
            case 3:
                crown3iv.setAlpha(1f);
                break;
        }
    }

    /**
     * Restarts the same song by popping this fragment and opening a new game fragment with the
     * saved path. A failed pop is only logged, and the switch still happens.
     */
    public void playAgain() {

        try {
            getActivity().getSupportFragmentManager().popBackStack();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        Bundle bundle = new Bundle();
        bundle.putString("SongPath", SONG_PATH);

        ((MainActivity) getActivity()).switchToFragment(FragmentIds.FRAGMENT_GAME, bundle);
    }

    private void resetImages() {
        star1iv.setAlpha(0.33f);
        star2iv.setAlpha(0.33f);
        star3iv.setAlpha(0.33f);
        crown1iv.setAlpha(0.33f);
        crown2iv.setAlpha(0.33f);
        crown3iv.setAlpha(0.33f);
    }

    public PianoView getPianoView() {
        return pianoView;
    }

    public LinearLayout getGameOverLl() {
        return gameOverLl;
    }
}
