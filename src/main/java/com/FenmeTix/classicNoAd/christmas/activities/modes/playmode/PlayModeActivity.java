/*
 * Runs play mode for one song. Song file, difficulty and melody track arrive in the intent extras.
 * Once the keyboard reports it is created, a background task loads the song and a MIDI instrument,
 * sizes the keyboard to the song's range, and feeds tempo, difficulty, notes and background music
 * to the KeysDispenser. The dispenser then drives play through callbacks: keys to press and
 * release go to the keyboard, correctness checks ask the keyboard, and the end of the song pays
 * cash and shows PlayCompletedDialog. Pausing stops everything and finishes the activity.
 */
package com.FenmeTix.classicNoAd.christmas.activities.modes.playmode;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.admob.AdMobLoader;
import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.classicNoAd.christmas.dagger.di.Others.PianoModule;
import com.FenmeTix.classicNoAd.christmas.dagger.di.activities.DaggerPlayModeActivityComponent;
import com.FenmeTix.classicNoAd.christmas.dagger.di.activities.PlayModeActivityComponent;
import com.FenmeTix.globals.Global;
import com.FenmeTix.instruments.midi.MidiInstrument;
import com.FenmeTix.keyboard.Keyboard;
import com.FenmeTix.keyboard.PlayModeKeyboard;
import com.FenmeTix.keyboard.keysdispenser.KeysDispenser;
import com.FenmeTix.keyboard.utils.RangeDeterminerForMidiSynth;
import com.FenmeTix.preferences.Cash;
import com.FenmeTix.classicNoAd.utils.songloader.Song;
import com.FenmeTix.utils.songloader.SongLoader;

import javax.inject.Inject;

public class PlayModeActivity extends AppCompatActivity implements Keyboard.KeyboardListener,
        PlayModeKeyboard.PlayKeyboardListener, KeysDispenser.KeysDispenserListener,
        PlayCompletedDialog.Listener {

    // Injections
    @Inject
    Context ctx;

    @Inject
    FragmentManager mFragmentManager;

    @Inject
    ProgressDialog progressDialog;

    /**
     * Makes sure only one completion dialog is shown per play. onSongFinished sets it, and a
     * restart clears it again.
     */
    private boolean dialogCreated = false;

    /**
     * Falls back to 1.0 when the extras lack a difficulty. It stays 0.0 if there are no extras at
     * all.
     */
    private double difficulty;

    private int trackId;

    private String filePath;

    /**
     * Kept so that onPause can cancel a song load that is still running.
     */
    AsyncTask mLoadingATask;

    @BindView(R.id.play_mode_activity_admob_rl)
    RelativeLayout mADMOB;

    @BindView(R.id.play_mode_activity_keyboard)
    PlayModeKeyboard mKeyboard;

    @BindView(R.id.play_mode_activity_keys_dispenser)
    KeysDispenser mKeysDispenser;

    @BindView(R.id.play_mode_activity_start_btn)
    Button mStartButton;

    @BindView(R.id.play_mode_activity_start_rl)
    RelativeLayout mButtonLayout;

    /************************************************************************************************
     * DI
     ***********************************************************************************************/

    PlayModeActivityComponent component;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // BINDING
        setContentView(R.layout.activity_play_mode);
        ButterKnife.bind(this);

        // To stop the screen from going dark
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Extras are read before injection and before any loading, so filePath, difficulty and
        // trackId are set by the time loadSong runs.
        readBundle();

        // DEPENDENCY INJECTION
        initializeInjections();

        // The keyboard's creation callback (onKeyboardCreated) is what starts loading the song, so
        // the listener is set here in onCreate.
        mKeyboard.setKeyboardListener(this);
        mKeyboard.setPlayKeyboardListener();

        mKeysDispenser.setKeysDispenserListener(this);

    }

    @Override protected void onResume() {
        super.onResume();

        // AD
        AdMobLoader.getInstance().loadAdBanner(mADMOB);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Releases the instrument, stops the dispenser and cancels a load in progress. finish()
        // then ends the activity, so leaving the screen always ends the play session instead of
        // resuming it later.
        if (mKeyboard != null) {
            mKeyboard.clearInstrument();
        }
        if (mKeysDispenser != null) {
            mKeysDispenser.stop();
        }
        if (mLoadingATask != null) {
            mLoadingATask.cancel(true);
        }

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A song still loading when the screen was left has its dialog up.
        progressDialog.dismiss();
    }

    private void initializeInjections()
    {
        // PianoModule receives this activity. The component then fills ctx, mFragmentManager and
        // progressDialog, which later code uses.
        component = DaggerPlayModeActivityComponent.builder().pianoModule(new PianoModule(this)).build();
        component.inject(this);
    }

    private void readBundle()
    {
        Bundle b = getIntent().getExtras();
        // A missing song_file_name leaves filePath null, and a missing song_melody leaves trackId
        // at 0.
        if(b != null)
        {
            if(b.containsKey("song_file_name"))
                filePath = b.getString("song_file_name");

            if(b.containsKey("song_difficulty"))
                difficulty = b.getDouble("song_difficulty");
            else
                difficulty = 1.0;

            if(b.containsKey("song_melody"))
                trackId = b.getInt("song_melody");
        }
    }

    /************************************************************************************************
     * LISTENERS
     ***********************************************************************************************/

    @Override
    public void onKeyboardCreated() {
        // Loading waits for the keyboard to exist, because loading sets its instrument and then
        // its position and key count.
        loadSong();
    }

    @Override
    public void onKeyPressed(int pointer, int key) {

    }

    @Override
    public void onKeyUnpressed(int pointer, int key) {

    }

    @Override
    public void onSquaresPrepared() {
        // The dispenser reports its squares are ready. After a restart this brings back the start
        // button that onPlayRestartAfterFinished hid.
        mStartButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onKeyTimeToBePressed(int keyPos) {
        // The dispenser decides timing, and the keyboard only records which keys should be down.
        // The release callback below removes them again.
        mKeyboard.addKeyToBePressed(keyPos);
    }

    @Override
    public void onKeyTimeToBeUnpressed(int keyPos) {
        mKeyboard.removeKeyToBePressed(keyPos);
    }

    @Override
    public void onCheckCorrectness() {
        // The dispenser asks, and the keyboard answers whether its pressed keys match the expected
        // ones. The dispenser keeps the running result that it later passes to onSongFinished.
        mKeysDispenser.updateCorrectness(mKeyboard.isCorrect());
    }

    @Override
    public void onSongFinished(double correctness) {
        if (mKeyboard != null) {
            mKeyboard.stopInstrument();
        }
        // Cash scales with correctness and is truncated. A correctness of 0.5 pays half of
        // Global.CASH_FOR_PERFECT_PLAY, with any fraction dropped.
        int cash = (int) (Global.CASH_FOR_PERFECT_PLAY * correctness);
        Cash.getInstance(ctx).addCash(cash);
        // Cash is added on every call, but the dialog is shown only once until a restart. The cast
        // requires the injected Context to be a PlayModeActivity.
        if (!dialogCreated) {
            PlayCompletedDialog.newInstance(correctness, cash)
                    .show(((PlayModeActivity) ctx)
                            .getSupportFragmentManager(), Global.PLAY_COMPLETED_TAG);
            dialogCreated = true;
        }
    }

    @Override
    public void onPlayRestartAfterFinished() {
        // Replays the already loaded mSong without reloading: the instrument restarts and the
        // dispenser gets the tempo, difficulty and notes again. The start layout is shown, but the
        // start button stays hidden until onSquaresPrepared makes it visible.
        dialogCreated = false;
        if (mKeyboard != null) {
            mKeyboard.startInstrument();
        }
        mFragmentManager.popBackStack();
        mButtonLayout.setVisibility(View.VISIBLE);
        mStartButton.setVisibility(View.GONE);
        mKeysDispenser.setTempo(mSong.tempo, mSong.resolution);
        mKeysDispenser.setDifficulty(difficulty);
        mKeysDispenser.setNotes(mSong.notes);
    }

    @Override
    public void onFinishAfterFinished() {
        finish();
        overridePendingTransition(0,0);
    }

    private void loadSong() {
        // The task is stored in mLoadingATask so that onPause can cancel it. The start button
        // stays hidden and the progress dialog stays up until loading ends.
        mLoadingATask = new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                mStartButton.setVisibility(View.GONE);
                progressDialog.show();
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params) {
                loadSongAndInstrument();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Skips setup if the activity is already finishing, for example because onPause
                // ran during the load. In that case onDestroy dismisses the progress dialog.
                if (!isFinishing()) {
                    mKeyboard.invalidate();
                    setKeyboardRange();
                    mKeysDispenser.setDifficulty(difficulty);
                    mKeysDispenser.setTempo(mSong.tempo, mSong.resolution);
                    mKeysDispenser.setNotes(mSong.notes);
                    mKeysDispenser.setBackgroundMusic(mSong.background);
                    progressDialog.dismiss();
                    mStartButton.setVisibility(View.VISIBLE);
                }
            }
        }.execute();
    }

    private void loadSongAndInstrument() {
        // Runs on the background thread: mSong is assigned here and read later in onPostExecute.
        // The instrument's note range comes from the song's own notes.
        mSong = SongLoader.loadSong(ctx, filePath, difficulty, trackId);
        mKeyboard.setInstrument(
                new MidiInstrument(ctx,
                        mSong.instrumentTag,
                        RangeDeterminerForMidiSynth.getNotesMinAndMax(mSong.notes, this)));
        mKeyboard.startInstrument();
    }

    private void setKeyboardRange() {
        // Element 0 is the position and element 1 is the key count. The dispenser takes them in
        // the opposite order, count first and then position.
        int[] posAndCount = RangeDeterminerForMidiSynth.getKeysPositionAndCount(mSong.notes, this);
        mKeyboard.changePosition(posAndCount[0]);
        mKeyboard.changeKeysCount(posAndCount[1]);
        mKeysDispenser.setKeysCountAndPosition(posAndCount[1], posAndCount[0]);
    }

    private Song mSong;

    // ON CLICK

    @OnClick(R.id.play_mode_activity_start_btn)
    public void onStartButtonClick()
    {

        // Hides the start overlay and begins dispatching notes. Play then continues through the
        // dispenser callbacks.
        mButtonLayout.setVisibility(View.GONE);
                mKeysDispenser.start();
    }

    @Override
    public void onBackPressed() {
        // When back is not blocked, this calls onPause, which finishes the activity.
        // super.onBackPressed is not called, so nothing happens while Global.BACK_BUTTON_BLOCKED
        // is set.
        if (!Global.BACK_BUTTON_BLOCKED) {
            try {
                onPause();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            overridePendingTransition(0,0);
        }
    }
}
