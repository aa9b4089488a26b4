/*
 * Lets the player pick which track of a MIDI file counts as the melody line. newInstance supplies
 * the file path, game mode and listener; onCreateView derives a numeric song id from the file
 * name, starts a stats request and opens the file in a MidiEditor. When the request answers, a
 * track list is built from the editor's tracks and the server's counters and handed to the
 * adapter, whose onTrackChosen calls keep currentId. The done button passes that track to the
 * listener, reports the choice to the server, stores it in Session and records the song id in
 * Global.ERROR_ID. Pausing always closes the dialog.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.classicNoAd.christmas.activities.piano.PianoActivity;
import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.GameMode;
import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.adapters.ChooseMelodyLineAdapter;
import com.FenmeTix.globals.Global;
import com.FenmeTix.preferences.Session;
import com.FenmeTix.service.ServiceGenerator;
import com.FenmeTix.service.model.Message;
import com.FenmeTix.service.model.SongStats;
import com.FenmeTix.service.model.TracksSort;
import com.FenmeTix.utils.midiprocessor.MidiEditor;
import com.FenmeTix.views.InfoTextView;

import java.util.ArrayList;
import java.util.Collections;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChooseMelodyLineDialogFragment
        extends DialogFragment
        implements ChooseMelodyLineAdapter.ChooseMelodyListener
{

    Context ctx;

    MidiEditor mME;
    /**
     * Rebuilt by whichever stats callback runs; each entry pairs an instrument name with the
     * track's position, plus a counter.
     */
    ArrayList<TracksSort> tracks;
    String originalFilePath;
    /**
     * Starts at 0 until the adapter reports a choice; it reports the preselected track at once.
     */
    int currentId;
    /**
     * Parsed from the file name in onCreateView and used for the stats calls and the saved melody
     * line.
     */
    int songId;
    GameMode mode;
    /**
     * Kept so onDestroyView can cancel a stats request still pending.
     */
    Subscription statsSubscription;

    ChooseListener callback;

    public interface ChooseListener {
        void onMelody (int trackId, GameMode mode, String fileName);
    }

    @BindView(R.id.edit_background_music_dialog_tracks_rv)
    RecyclerView mRV;
    @BindView(R.id.edit_background_music_dialog_info_tv)
    InfoTextView questionTv;
    @BindView(R.id.edit_background_music_dialog_done_btn)
    Button doneBtn;

    @OnClick(R.id.edit_background_music_dialog_done_btn)
    public void doneButton() {
        // The listener gets the track last reported by the adapter, the mode and the unchanged
        // file path.
        callback.onMelody(currentId,mode,originalFilePath);
        sendStats();
        // Stored per song, so each song keeps its own melody choice.
        Session.getInstance(ctx).setMelodyLine(songId, currentId);
        Global.ERROR_ID = songId;
    }

    public static ChooseMelodyLineDialogFragment newInstance(Context ctx,String filePath,  ChooseListener callback, GameMode mode) {
        ChooseMelodyLineDialogFragment f = new ChooseMelodyLineDialogFragment();
        f.ctx = ctx;
        f.originalFilePath = filePath;
        f.callback = callback;
        f.mode = mode;
        f.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_edit_background_music, container, false);
        ButterKnife.bind(this,v);
        // Strips the extension at the last dot; a path without a dot makes substring throw.
        String pageId = originalFilePath.substring(0, originalFilePath.lastIndexOf("."));
        // Everything after the first character of the last occurrence of Global.PAGEID_EXTENSION
        // must parse as an int, else parseInt throws.
        String noTitlePageId = pageId.substring(pageId.lastIndexOf(Global.PAGEID_EXTENSION) + 1);
        songId = Integer.parseInt(noTitlePageId);
        // Started before prepareME, yet its callbacks are posted to the main thread, so they run
        // only after onCreateView returns and mME has been set.
        getStats(songId);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        prepareME();
        questionTv.setText(ctx.getResources().getString(R.string.choose_melody_line_dialog_question));
        doneBtn.setText(getResources().getString(R.string.ok));
        ((PianoActivity) getActivity()).setActiveDialog(ChooseMelodyLineDialogFragment.this);
        return v;
    }

    /**
     * Either callback fills tracks and the list: onNext with the server counters, onError with
     * every counter at 0.
     */
    private void getStats(final int songId) {
        Observable<ArrayList<SongStats>> statsObservable = ServiceGenerator.getInstance().getStats(songId, ServiceGenerator.getToken());
        // The request runs on the io scheduler and results arrive on the main thread, where the
        // views can be touched.
        statsSubscription = statsObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ArrayList<SongStats>>() {
                    @Override
                    public void onCompleted() {
                        Log.e("Completed", "Stats OK");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Error", "Stats error" + e.toString() );
                        // No editor means no tracks to list.
                        if (mME == null) return;
                        ArrayList<Pair<Integer,Integer>> tracksIds = mME.getTracksProgramsAndPosition();
                        // p.first indexes the General MIDI name array and p.second is the track's
                        // position.
                        String[] instruments = ctx.getResources().getStringArray(R.array.GENERAL_MIDI_NAMES);

                        // With no stats every track gets counter 0, percussion included.
                        tracks = new ArrayList<>();
                        for (Pair<Integer,Integer> p : tracksIds) {
                            tracks.add(new TracksSort(new Pair<String, Integer>(instruments[p.first], p.second),0));
                        }
                        fillRV(songId);
                    }

                    @Override
                    public void onNext(ArrayList<SongStats> songStatses) {
                        if (mME == null) return;
                        ArrayList<Pair<Integer,Integer>> tracksIds = mME.getTracksProgramsAndPosition();
                        String[] instruments = ctx.getResources().getStringArray(R.array.GENERAL_MIDI_NAMES);
                        tracks = new ArrayList<>();
                        for (Pair<Integer,Integer> p : tracksIds) {
                            int counter = 0;
                            for (SongStats stat: songStatses) {
                                // A track with no matching stat keeps 0; when several stats match,
                                // the last one wins.
                                if(stat.getMusicPath() == p.second) {
                                    counter = (stat.getCounter());
                                }
                            }
                            // Percussion tracks are left out of the list in this path.
                            if (!"PERCUSSION".equals(instruments[p.first]))
                                tracks.add(new TracksSort(new Pair<String, Integer>(instruments[p.first],p.second), counter));
                        }
                        fillRV(songId);
                    }
                });
    }

    private void sendStats() {
        // Reports the chosen track for this song; the reply is only logged.
        Observable<Message> statsObservable = ServiceGenerator.getInstance().addMusicPath(songId,currentId, ServiceGenerator.getToken());
        statsObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Message>() {
                    @Override
                    public void onCompleted() {
                        Log.e("Completed","Send Stats OK");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("Error","Send Stats error" + e.toString());
                    }

                    @Override
                    public void onNext(Message message) {
                        Log.e("OnNext",message.getMessage());
                    }
                });
    }

    private void prepareME() {
        try {
            // The editor keeps a file it cannot parse as none, so its track count throws then and
            // mME is left null for onStart to close the dialog.
            mME = new MidiEditor(ctx, originalFilePath);
            mME.getTracksCount();
        } catch (Exception e) {
            e.printStackTrace();
            mME = null;
        }
    }

    private void fillRV(int songId) {
        // Orders by TracksSort's own comparison.
        Collections.sort(tracks);
        // Each call replaces the layout manager and adapter, so the list shows only the latest
        // tracks.
        mRV.setLayoutManager(new LinearLayoutManager(ctx));
        // The adapter gets this fragment as its listener, which is how currentId changes.
        ChooseMelodyLineAdapter adapter = new ChooseMelodyLineAdapter(this,tracks,ctx, songId);
        mRV.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A file the editor cannot read leaves no tracks to choose from.
        if (mME == null) dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground always closes the dialog.
        dismiss();
    }

    /**
     * Clears the activity's reference before closing, for the pause, onStart and outside-touch
     * paths alike.
     */
    @Override
    public void dismiss() {
        ((PianoActivity) getActivity()).setActiveDialog(null);

        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops delivery of a pending stats result so no callback touches the torn-down views.
        statsSubscription.unsubscribe();
    }

    @Override
    public void onTrackChosen(int trackId) {
        // Only records the choice; nothing is sent until the done button.
        currentId = trackId;
    }
}
