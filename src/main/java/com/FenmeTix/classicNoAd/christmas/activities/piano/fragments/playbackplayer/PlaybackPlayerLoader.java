/*
 * Builds the recordings list away from the UI thread. onPreExecute shows a progress dialog that
 * cannot be cancelled, and doInBackground scans the recordings folder into a new TracksAdapter.
 * onPostExecute then attaches that adapter to the RecyclerView and dismisses the dialog.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.playbackplayer;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.globals.Global;

import java.io.File;
import java.util.ArrayList;

public class PlaybackPlayerLoader extends AsyncTask<Void, Void, Void> {

    private Context ctx;
    private RecyclerView mTracksList;
    private TracksAdapter adapter;
    private TracksAdapter.ElementListener callback;
    private ProgressDialog progressDialog;

    /**
     * The adapter argument is replaced in doInBackground, so getAdapter returns the new adapter
     * only after that step has run.
     */
    public PlaybackPlayerLoader(Context ctx, TracksAdapter adapter, TracksAdapter.ElementListener callback, RecyclerView mTracksList) {
        this.ctx = ctx;
        this.callback = callback;
        this.adapter = adapter;
        this.mTracksList = mTracksList;
    }

    public TracksAdapter getAdapter(){
        return adapter;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(ctx, R.style.ThemeProgressDialog);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected Void doInBackground(Void... params) {
        adapter = new TracksAdapter(ctx, getTrackFiles(), callback);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        mTracksList.setAdapter(adapter);
        progressDialog.dismiss();
    }

    private ArrayList<File> getTrackFiles() {
        ArrayList<File> result = new ArrayList<>();

        // The folder is the app's private files directory plus Global.RECORD_FILE_DIRECTORY.
        File dir = new File(ctx.getFilesDir().getPath() + File.separator + Global.RECORD_FILE_DIRECTORY);
        File[] files = dir.listFiles();
        // listFiles() returns null when the recordings directory does not exist yet
        if (files == null) {
            return result;
        }

        // Only names ending in the notes extension are kept. The order is whatever listFiles
        // returns, which is not sorted.
        for (File f : files) {
            if (f.getPath().endsWith(Global.MIDI_NOTES_EXTENSION)) {
                result.add(f);
            }
        }
        return result;
    }
}
