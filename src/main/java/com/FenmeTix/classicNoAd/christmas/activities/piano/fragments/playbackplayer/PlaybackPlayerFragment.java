/*
 * Lists the saved recordings and plays one at a time through a single MediaPlayer held in mMP,
 * which is null whenever no track is loaded. onCreateView binds the views and starts a
 * PlaybackPlayerLoader, which fills the RecyclerView in the background. Row taps come back through
 * the ElementListener methods: a play tap remembers the row's button in playButton and toggles
 * playback, swapping that button between the play and stop icons. A delete tap opens
 * DeleteSongDialogFragment, whose onSongDeleted callback stops playback, deletes the file and
 * reloads the list. onPause stops any playing track.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.playbackplayer;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.ListType;
import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.dialogs.DeleteSongDialogFragment;
import com.FenmeTix.globals.FragmentsIds;
import com.FenmeTix.preferences.Cash;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;

public class PlaybackPlayerFragment extends Fragment implements TracksAdapter.ElementListener, DeleteSongDialogFragment.DeletedListener {
    @BindView(R.id.playback_player_fragment_tracks_rv) RecyclerView mTracksList;
    @BindView(R.id.playback_player_fragment_cash_ballance_tv) TextView mCashBalanceTV;
    @BindView(R.id.toolbar_playback_btn) ImageButton playbackButton;

    /**
     * Set to the hosting activity in onCreate, before onCreateView uses it. onSongPickedToDelete
     * casts it to PianoActivity, so the host must be a PianoActivity.
     */
    private Context ctx;
    /**
     * Each stop path releases this player and sets it to null, so a non-null value means a player
     * is loaded or starting.
     */
    private MediaPlayer mMP;
    private FileInputStream fis;
    private TracksAdapter adapter;
    /**
     * The row button of the most recently picked track; the stop and completion paths draw the
     * play icon on it.
     */
    ImageButton playButton;

    public PlaybackPlayerFragment() {
    }

    @OnClick(R.id.toolbar_menu_btn)
    public void backToMenu() {
        getActivity().onBackPressed();
    }

    /**
     * These toolbar handlers cast the host to PianoActivity; any other host throws
     * ClassCastException.
     */
    @OnClick(R.id.toolbar_pick_song_btn)
    public void openPickSongFragment() {
        ((PianoActivity) getActivity()).switchFragment(FragmentsIds.FRAG_PICK_SONG);
    }

    @OnClick(R.id.toolbar_pick_instrument_btn)
    public void onPickInstrumentButtonClick() {
        ((PianoActivity) getActivity()).switchFragment(FragmentsIds.FRAG_PICK_INSTRUMENT);
    }

    @OnClick(R.id.toolbar_background_music_btn)
    public void onBackgroundMusicBtnClick() {
        ((PianoActivity) getActivity()).switchFragment(FragmentsIds.FRAG_PICK_BACKGROUND_MUSIC);
    }

    @OnClick(R.id.toolbar_pianotiles_music_btn)
    public void onPianoTiles(){
        ((PianoActivity) getActivity()).onPianoTiles();
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_playback_player, container, false);
        ButterKnife.bind(this, view);

        // The adapter is attached later, in the loader's onPostExecute, so only the layout manager
        // is set here.
        mTracksList.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false));
        initTracksList();

        mCashBalanceTV.setText(Cash.getInstance(ctx).cashString(mCashBalanceTV));
        playbackButton.setAlpha(0.3f);
        ((PianoActivity) getActivity()).buttonClicked = false;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        PianoApplication.getInstance().trackScreenView("Playbacker Fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops audio when the screen leaves the foreground; a paused or idle player is left as it
        // is.
        stopPlaybacker();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initTracksList() {
        // Each call rescans the folder and builds a fresh TracksAdapter, so this also refreshes
        // the list after a deletion.
        PlaybackPlayerLoader loader = new PlaybackPlayerLoader(ctx, adapter, this, mTracksList);
        loader.execute();
    }

    /**
     * Stops if the current player is playing, otherwise loads the file and starts it. Stopping
     * releases and nulls the player, so the next start gets a new instance.
     */
    public void togglePlaybacker(File file) {
        // Created lazily because stopping and completion both null the player; each new start
        // therefore gets a new instance.
        if (mMP == null) {
            mMP = new MediaPlayer();
        }

        // A track that finished on its own has already been released and nulled by the completion
        // listener, so it is never seen as playing here.
        if (mMP.isPlaying()) {
            mMP.stop();
            mMP.release();
            mMP = null;
            Picasso.with(ctx).load(R.drawable.play).placeholder(R.drawable.play).into(playButton);
        } else {
            try {
                fis = new FileInputStream(file);
                mMP.setDataSource(fis.getFD());
                mMP.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // prepare() is synchronous and runs on the calling thread, here the UI thread,
                // until the file is ready.
                mMP.prepare();
                mMP.start();

                // On natural end the player releases itself, clears mMP and resets the icon, so
                // the next tap on any row starts a fresh player.
                mMP.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                        mMP = null;
                        Picasso.with(ctx).load(R.drawable.play).placeholder(R.drawable.play).into(playButton);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // A player that failed to start is dropped, and the row keeps its play icon.
                mMP.release();
                mMP = null;
                return;
            } finally {
                // Runs after both success and failure, closing the stream once setup is over;
                // errors while closing are ignored.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e) {
                    }
                }
            }
            // Reached only after a successful start, because the catch block returns early.
            Picasso.with(ctx).load(R.drawable.stop).placeholder(R.drawable.stop).into(playButton);
        }
    }

    /**
     * Stops playback first, so a playing file is never deleted under the player. The result of
     * delete() is not checked, and the list is reloaded either way.
     */
    public void removeTrack(String filePath) {
        if (mMP != null && mMP.isPlaying()) {
            mMP.stop();
            mMP.release();
            mMP = null;
        }

        File f = new File(filePath);
        f.delete();

        initTracksList();
    }

    /**
     * Only a playing player is stopped and released; null or non-playing players are untouched.
     */
    public void stopPlaybacker() {
        if (mMP != null && mMP.isPlaying()) {
            mMP.stop();
            mMP.release();
            mMP = null;
        }
    }

    /**
     * Example: row A is playing and row B is tapped; A differs from B, so the player is stopped
     * and A shows play, then B is toggled into a new player. If A is tapped again, nothing stops
     * here, and togglePlaybacker sees it playing and stops it.
     */
    @Override
    public void onSongPickedToPlay(File file, ImageButton button) {
        if (playButton != null) {
            if (playButton != button && mMP != null && mMP.isPlaying()) {
                mMP.stop();
                mMP.release();
                mMP = null;
            }
            Picasso.with(ctx).load(R.drawable.play).placeholder(R.drawable.play).into(playButton);
        }
        playButton = button;
        togglePlaybacker(file);
    }

    @Override
    public void onSongPickedToDelete(File file, String name) {
        // Passes this fragment as the DeletedListener, so a confirmed deletion returns through
        // onSongDeleted.
        DeleteSongDialogFragment newFragment = DeleteSongDialogFragment.newInstance(ctx, name, file.getPath(), this, null);
        newFragment.show(((PianoActivity) ctx).getSupportFragmentManager(), "DeleteSongDialog");
    }

    @Override
    public void onSongDeleted(String filePath, ListType type) {
        removeTrack(filePath);
    }
}
