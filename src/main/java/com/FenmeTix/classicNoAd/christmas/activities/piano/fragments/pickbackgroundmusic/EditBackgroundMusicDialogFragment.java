/*
 * Shows a dialog that lists the tracks of one MIDI file and lets the user switch tracks off before
 * passing the choice back. newInstance stores the file path, the listener and an empty disabled
 * list. onCreateView opens a MidiEditor on the file and fills the list with one row per track,
 * named from the General MIDI names array. Row taps toggle track ids in disabledTracks and dim the
 * row. The Done button passes the path and that same list object to the listener, then closes the
 * dialog, which registers with PianoActivity as its active dialog while open.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.pickbackgroundmusic;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.classicNoAd.christmas.activities.piano.PianoActivity;
import com.FenmeTix.utils.midiprocessor.MidiEditor;

import java.util.ArrayList;

public class EditBackgroundMusicDialogFragment extends DialogFragment implements EditBackgroundMusicListAdapter.ElementListener {
    @BindView(R.id.edit_background_music_dialog_tracks_rv) RecyclerView mRV;

    private String originalFilePath;
    private Context ctx;
    private MidiEditor mME;
    private EditSongListener callback;
    private ArrayList<Pair<String,Integer>> tracks;
    /**
     * Track ids the user has switched off. Each id appears at most once because onTrackDeleted
     * toggles it in or out. On Done this same list object, not a copy, goes to the listener.
     */
    private ArrayList<Integer> disabledTracks;


    public interface EditSongListener {
        void onEditCompleted(String originalFilePath, ArrayList<Integer> disabledTrackIds);
    }

    /**
     * disabledTracks starts empty, so every track begins enabled; STYLE_NO_FRAME drops the
     * standard dialog frame.
     */
    public static EditBackgroundMusicDialogFragment newInstance(Context ctx, EditSongListener listener, String originalFilePath) {
        EditBackgroundMusicDialogFragment dialog = new EditBackgroundMusicDialogFragment();

        dialog.ctx = ctx;
        dialog.callback = listener;
        dialog.originalFilePath = originalFilePath;
        dialog.disabledTracks = new ArrayList<>();
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, 0);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_edit_background_music, container, false);
        ButterKnife.bind(this, v);

        // Removes the title bar before the content is shown; a tap outside the dialog closes it.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        // prepareME must run before fillRV. If the MidiEditor fails to open, mME stays null and
        // onStart closes the dialog with no list filled.
        prepareME();
        if (mME != null) fillRV();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRV.setLayoutManager(linearLayoutManager);
        ((PianoActivity)getActivity()).setActiveDialog(this);

        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // When prepareME failed, the dialog closes as soon as it starts.
        if (mME == null) dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog never outlives a pause: leaving the screen closes it and drops any toggles
        // not yet sent with Done.
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Clears the activity's active-dialog reference before the normal dismissal, so the activity
     * does not keep pointing at a closed dialog.
     */
    @Override
    public void dismiss() {
        ((PianoActivity)getActivity()).setActiveDialog(null);
        super.dismiss();
    }

    /**
     * Any exception, from opening the file or from the track count check, is printed and leaves
     * mME null; onCreateView and onStart both test for that.
     */
    private void prepareME() {
        try {
            mME = new MidiEditor(ctx, originalFilePath);
            // The editor keeps a file it cannot parse as none, so its track count throws then.
            mME.getTracksCount();
        }
        catch (Exception e) {
            e.printStackTrace();
            mME = null;
        }
    }

    /**
     * Maps each (program, position) pair from the editor to (instrument name, position). The
     * program number indexes R.array.GENERAL_MIDI_NAMES, so a number past the array's end throws.
     * The adapter gets this dialog as its listener plus the shared disabledTracks list.
     */
    private void fillRV() {
        mRV.setLayoutManager(new LinearLayoutManager(ctx));

        ArrayList<Pair<Integer,Integer>> programs = mME.getTracksProgramsAndPosition();
        String[] names = ctx.getResources().getStringArray(R.array.GENERAL_MIDI_NAMES);

        tracks = new ArrayList<>();
        for (Pair<Integer,Integer> program : programs) {
            tracks.add(new Pair<>(names[program.first],program.second));
        }

        EditBackgroundMusicListAdapter adapter = new EditBackgroundMusicListAdapter(this, tracks, disabledTracks);
        mRV.setAdapter(adapter);
    }

    /**
     * An id already in the list is removed and its row goes back to full opacity; otherwise the id
     * is added and the row is dimmed to 0.3. Tapping track 2 twice leaves the list as it was and
     * the row at 1.0.
     */
    @Override
    public void onTrackDeleted(int trackId, View v) {
        if (disabledTracks.contains(trackId)) {
            // Integer.valueOf makes this call remove(Object), which deletes by value; a plain int
            // would select remove(int), which deletes by index.
            disabledTracks.remove(Integer.valueOf(trackId));
            v.setAlpha(1.0f);
        } else {
            disabledTracks.add(trackId);
            v.setAlpha(0.3f);
        }
    }

    /**
     * Reports the path with the disabled ids, which may be empty, then closes the dialog.
     */
    @OnClick(R.id.edit_background_music_dialog_done_btn)
    public void onDoneButtonClick() {
        callback.onEditCompleted(originalFilePath, disabledTracks);

        dismiss();
    }
}
