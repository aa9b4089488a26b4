/*
 * Lists the MIDI songs that can serve as background music and turns a chosen song into a playable
 * file. onAttach requires the host to implement Listener, and onCreate injects ctx and
 * progressDialog. onCreateView builds the song list on a worker thread behind the progress dialog.
 * Picking a song plays its stored copy under the background music directory, or writes that copy
 * first. Editing opens EditBackgroundMusicDialogFragment, whose result rewrites the copy without
 * the chosen tracks. Every write runs in generateSong, which sets isProcessing while it works and
 * reports the file to the Listener when it succeeds.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.pickbackgroundmusic;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.classicNoAd.christmas.PianoApplication;
import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.classicNoAd.christmas.activities.piano.PianoActivity;
import com.FenmeTix.classicNoAd.christmas.dagger.di.Others.FragmentsModule;
import com.FenmeTix.classicNoAd.christmas.dagger.di.fragments.DaggerPickBackgroundMusicFragmentComponent;
import com.FenmeTix.classicNoAd.christmas.dagger.di.fragments.PickBackgroundMusicFragmentComponent;
import com.FenmeTix.classicNoAd.christmas.dagger.di.fragments.PickBackgroundMusicFragmentModule;
import com.FenmeTix.globals.FragmentsIds;
import com.FenmeTix.globals.Global;
import com.FenmeTix.preferences.Cash;
import com.FenmeTix.preferences.Session;
import com.FenmeTix.utils.midiprocessor.MidiEditor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

public class PickBackgroundMusicFragment extends Fragment implements PickBackgroundMusicListAdapter.ElementListener, EditBackgroundMusicDialogFragment.EditSongListener {
    @BindView(R.id.toolbar_background_music_btn)                  ImageButton pickBackgroundMusicBtn;
    @BindView(R.id.pick_background_music_fragment_list_rv)        RecyclerView mSongsList;
    @BindView(R.id.pick_background_music_fragment_cash_ballance_tv) TextView mCashBalanceTV;

    @Inject Context ctx;
    @Inject ProgressDialog progressDialog;

    private PickBackgroundMusicFragmentComponent component;
    /**
     * The host activity, checked in onAttach; it receives each finished background music file.
     */
    Listener callback;
    /**
     * Set to this fragment in onCreate and handed to the list adapter, which reports play and edit
     * picks through it.
     */
    PickBackgroundMusicListAdapter.ElementListener callbackPickBackgroundMusic;

    PickBackgroundMusicListAdapter adapter;
    /**
     * True from the start to the end of a generateSong task; read through isProcessing().
     */
    boolean isProcessing;
    /**
     * The most recent edit dialog, kept so dismissDialog can close it.
     */
    private EditBackgroundMusicDialogFragment editDialog;

    /**
     * Paths of all listed songs: asset paths relative to the assets root and absolute paths for
     * downloaded files. It stays null until prepareList first runs.
     */
    private ArrayList<String> files;


    public interface Listener {
        void onBackgroundMusicPicked(File songsFile);
    }

    @OnClick(R.id.toolbar_pianotiles_music_btn)
    public void onPianoTiles() {
        ((PianoActivity)getActivity()).onPianoTiles();
    }

    @OnClick(R.id.toolbar_menu_btn)
    public void backToMenu() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.toolbar_pick_song_btn)
    public void openPickSongFragment() {
        ((PianoActivity)getActivity()).switchFragment(FragmentsIds.FRAG_PICK_SONG);
    }

    @OnClick(R.id.toolbar_pick_instrument_btn)
    public void onPickInstrumentButtonClick() {
        ((PianoActivity)getActivity()).switchFragment(FragmentsIds.FRAG_PICK_INSTRUMENT);
    }

    @OnClick(R.id.toolbar_playback_btn)
    public void openPlaybackFragment() {
        ((PianoActivity)getActivity()).switchFragment(FragmentsIds.FRAG_PLAYBACK_PLAYER);
    }

    /**
     * Throws a ClassCastException naming the context when the host does not implement Listener,
     * since picks are reported only through callback.
     */
    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        try {
            callback = (Listener)ctx;
        } catch(ClassCastException e) {
            throw new ClassCastException(ctx.toString() + Global.NO_LISTENER);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before onCreateView, because the view setup uses ctx and
        // progressDialog.
        this.initializeInjections();
        callbackPickBackgroundMusic = this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pick_background_music, container, false);
        ButterKnife.bind(this, v);

        pickBackgroundMusicBtn.setAlpha(0.3f);
        mSongsList.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false));

        // prepareList reads assets and the file system, so it runs off the main thread. The
        // adapter is built only in onPostExecute, back on the main thread, once files is filled.
        new AsyncTask<Void,Boolean,Boolean>() {
            @Override
            protected void onPreExecute() {
                progressDialog.show();
                super.onPreExecute();
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                prepareList();
                return null;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                // An exception here is only logged, and the steps after the failing one are
                // skipped. If setting the adapter fails, the progress dialog stays shown; if only
                // the activity call fails, the buttons stay blocked.
                try {
                    adapter = new PickBackgroundMusicListAdapter(ctx, callbackPickBackgroundMusic, files);
                    mSongsList.setAdapter(adapter);

                    progressDialog.dismiss();

                    // Enable more buttons to click.
                    ((PianoActivity)getActivity()).buttonClicked = false;
                }
                catch (Exception e) {
                    Log.e("Error", e.toString());
                }

                super.onPostExecute(aBoolean);
            }
        }.execute();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        PianoApplication.getInstance().trackScreenView("PickBackgroundMusic Fragment");

        // Refreshed on every resume, so the balance is current each time this screen returns.
        mCashBalanceTV.setText(Cash.getInstance(ctx).cashString(mCashBalanceTV));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /***********************************************************************************************
     * INITIALIZE INJECTIONS
     **********************************************************************************************/
    private void initializeInjections() {
        // Builds the component from the two modules, both given this fragment, and injects ctx and
        // progressDialog; nothing may use those fields before this runs.
        this.component = DaggerPickBackgroundMusicFragmentComponent
                .builder()
                .fragmentsModule(new FragmentsModule(this))
                .pickBackgroundMusicFragmentModule(new PickBackgroundMusicFragmentModule(this))
                .build();
        this.component.inject(this);
    }

    /***********************************************************************************************
     * PREPARE SONG LIST
     **********************************************************************************************/
    private void prepareList() {
        // Rebuilds the list only when files is null or the session's last file change is newer
        // than the last indexing time; otherwise the earlier list is kept.
        Session mSession = Session.getInstance(ctx);
        if (mSession.getLastFileChangeDate() > mSession.getLastBackgroundsIndexingDate() || files == null) {
            // The result is ordered very easy, easy, normal and hard assets, then downloads. Names
            // are matched with contains, so the extension may appear anywhere in a name.
            files = new ArrayList<>();
            try {
                // Very easy songs from assets
                for (String s : ctx.getAssets().list(Global.SONGS_VERYEASY_ASSETS)) {
                    if (s.contains(Global.MIDI_NOTES_EXTENSION)) {
                        files.add(Global.SONGS_VERYEASY_ASSETS + File.separator + s);
                    }
                }

                // Easy songs from assets
                for (String s : ctx.getAssets().list(Global.SONGS_EASY_ASSETS)) {
                    if (s.contains(Global.MIDI_NOTES_EXTENSION)) {
                        files.add(Global.SONGS_EASY_ASSETS + File.separator + s);
                    }
                }

                // Normal songs from assets
                for (String s : ctx.getAssets().list(Global.SONGS_NORMAL_ASSETS)) {
                    if (s.contains(Global.MIDI_NOTES_EXTENSION)) {
                        files.add(Global.SONGS_NORMAL_ASSETS + File.separator + s);
                    }
                }

                // Hard songs from assets
                for (String s : ctx.getAssets().list(Global.SONGS_HARD_ASSETS)) {
                    if (s.contains(Global.MIDI_NOTES_EXTENSION)) {
                        files.add(Global.SONGS_HARD_ASSETS + File.separator + s);
                    }
                }

                // Downloaded songs
                File temp = new File(ctx.getFilesDir().getPath() + File.separator + Global.DOWNLOAD_MIDI_DIRECTORY);
                // listFiles returns null when the download directory does not exist; the loop then
                // throws. The catch keeps the asset entries already added, and the indexing time
                // is not saved, so the next call rebuilds the list.
                for (File f : temp.listFiles()) {
                    if (f.getName().contains(Global.MIDI_NOTES_EXTENSION)) {
                        files.add(f.getAbsolutePath());
                    }
                }
                // Saved only after every folder was read, so a later file change date triggers a
                // rebuild.
                mSession.setLastBackgroundsIndexingDate(System.currentTimeMillis());
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /***********************************************************************************************
     * METHODS PART
     **********************************************************************************************/
    @Override
    public void onSongPickedToPlay(String originalFilePath) {
        // A song already written to the background music directory is played as it is. Otherwise
        // the song is written with all of its tracks (a null id list) and played once written.
        if (isSongGenerated(originalFilePath)) {
            callback.onBackgroundMusicPicked(getSongsFile(originalFilePath));
        }
        else {
            generateSong(originalFilePath, null, true);
        }
    }

    @Override
    public void onSongPickedToEdit(String originalFilePath) {
        // ctx must be the PianoActivity here, because its fragment manager shows the dialog; this
        // fragment receives the result through onEditCompleted.
        editDialog = EditBackgroundMusicDialogFragment.newInstance(ctx, this, originalFilePath);
        editDialog.show(((PianoActivity)ctx).getSupportFragmentManager(), Global.EDIT_TAG);
    }

    @Override
    public void onEditCompleted(String originalFilePath, ArrayList<Integer> deactivatedTracksIds) {
        // Always rewrites the copy, replacing any earlier one, and plays it when done.
        generateSong(originalFilePath, deactivatedTracksIds, true);
    }

    public void dismissDialog() {
        // Only a dialog that is shown is dismissed; the reference is kept either way.
        if (editDialog != null && editDialog.isVisible()) {
            editDialog.dismiss();
        }
    }

    private boolean isSongGenerated(String originalFilePath) {
        // The name runs from the last separator, which it includes, up to the last dot. For a path
        // ending in /jingle.mid the name is /jingle, so the separator between directory and name
        // comes from the name itself. A path without a separator, or whose last dot comes before
        // the last separator, makes substring throw.
        String filename = originalFilePath.substring(originalFilePath.lastIndexOf(File.separator), originalFilePath.lastIndexOf("."));

        File file = new File(ctx.getFilesDir().getPath() + File.separator + Global.BACKGROUND_MUSIC_DIRECTORY + filename + Global.MIDI_NOTES_EXTENSION);
        return file.exists();
    }

    /**
     * Builds the same path as isSongGenerated without checking that the file exists; both must
     * match the output path in generateSong.
     */
    private File getSongsFile(String originalFilePath) {
        String filename = originalFilePath.substring(originalFilePath.lastIndexOf(File.separator), originalFilePath.lastIndexOf("."));

        return new File(ctx.getFilesDir().getPath() + File.separator + Global.BACKGROUND_MUSIC_DIRECTORY + filename + Global.MIDI_NOTES_EXTENSION);
    }

    private void generateSong(final String originalFilePath, final ArrayList<Integer> deactivatedTracksIds, final boolean shouldPlayImmediately) {
        // The MidiEditor work runs on a worker thread; progressDialog and isProcessing bracket it
        // on the main thread.
        new AsyncTask<Void,Boolean,Boolean>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                isProcessing = true;
                progressDialog.show();
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                boolean result = false;
                try {
                    MidiEditor me = new MidiEditor(ctx, originalFilePath);

                    if (deactivatedTracksIds != null) {
                        // Sorting, then walking from the end, removes the largest id first; for
                        // [3, 1] the calls are removeTrack(3) then removeTrack(1). The sort
                        // reorders the caller's list in place, which for edits is the dialog's
                        // disabledTracks list.
                        Collections.sort(deactivatedTracksIds);
                        for (int i = deactivatedTracksIds.size() - 1; i > -1; i--) {
                            me.removeTrack(deactivatedTracksIds.get(i));
                        }
                    }

                    String filename = originalFilePath.substring(originalFilePath.lastIndexOf(File.separator), originalFilePath.lastIndexOf("."));
                    File output = new File(ctx.getFilesDir().getPath() + File.separator + Global.BACKGROUND_MUSIC_DIRECTORY + filename + Global.MIDI_NOTES_EXTENSION);

                    // result stays false when any step throws, so onPostExecute skips playback.
                    result = me.writeToFile(output);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                return result;
            }

            @Override
            protected void onPostExecute(Boolean isCompleted) {
                super.onPostExecute(isCompleted);
                isProcessing = false;

                try {
                    progressDialog.dismiss();
                } catch (NullPointerException e) { }

                // Playback is requested only on success; every call in this class passes
                // shouldPlayImmediately as true.
                if (isCompleted && shouldPlayImmediately) {
                    callback.onBackgroundMusicPicked(getSongsFile(originalFilePath));
                }
            }
        }.execute();
    }

    /**
     * Lets other code check whether a song is being written at the moment.
     */
    public boolean isProcessing() {
        return isProcessing;
    }
}
