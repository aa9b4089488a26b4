/*
 * Screen that plays a song on an on-screen keyboard while the user watches. After views are bound,
 * extras are read and injection is done, the keyboard's creation callback starts a background
 * task. That task loads the song and its instrument, then sizes the keyboard and feeds tempo,
 * notes and background music to the dispenser. The dispenser's timing callbacks add and remove
 * keys on the keyboard as notes play. Pausing stops everything and finishes the activity, so the
 * screen never resumes. Global.IS_LOADING is raised while a load is in progress.
 */
package com.FenmeTix.classicNoAd.christmas.activities.modes.listenmode;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.admob.AdMobLoader;
import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.classicNoAd.christmas.dagger.di.Others.PianoModule;
import com.FenmeTix.classicNoAd.christmas.dagger.di.activities.DaggerListenModeActivityComponent;
import com.FenmeTix.classicNoAd.christmas.dagger.di.activities.ListenModeActivityComponent;
import com.FenmeTix.globals.Global;
import com.FenmeTix.instruments.midi.MidiInstrument;
import com.FenmeTix.keyboard.Keyboard;
import com.FenmeTix.keyboard.ListenModeKeyboard;
import com.FenmeTix.keyboard.keysdispenser.KeysDispenser;
import com.FenmeTix.keyboard.utils.RangeDeterminerForMidiSynth;
import com.FenmeTix.classicNoAd.utils.songloader.Song;
import com.FenmeTix.utils.songloader.SongLoader;

import javax.inject.Inject;

public class ListenModeActivity  extends AppCompatActivity implements Keyboard.KeyboardListener, ListenModeKeyboard.ListenKeyboardListener, KeysDispenser.KeysDispenserListener {
    @BindView(R.id.listen_mode_activity_keyboard)
    ListenModeKeyboard mKeyboard;
    @BindView(R.id.listen_mode_activity_keys_dispenser)
    KeysDispenser mKeysDispenser;
    @BindView(R.id.listen_mode_activity_start_btn)
    Button mStartButton;
    @BindView(R.id.listen_mode_activity_start_rl)
    RelativeLayout mButtonLayout;
    @BindView(R.id.listen_mode_activity_admob_rl)
    RelativeLayout mADMOB;

    @Inject
    Context ctx;
    @Inject
    ProgressDialog progressDialog;

    private String filePath;
    /**
     * difficulty and trackId stay 0, and filePath stays null, when the launching intent lacks the
     * matching extras.
     */
    private double difficulty;
    private int trackId;

    private Song mSong;

    private ListenModeActivityComponent component;
    /**
     * The loading task is kept so onPause can cancel it.
     */
    AsyncTask mLoadingATask;

    @OnClick(R.id.listen_mode_activity_start_btn)
    public void onStartButtonClick() {
        mButtonLayout.setVisibility(View.GONE);
        mKeysDispenser.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen_mode);
        // Views must be bound before the listener registrations below dereference mKeyboard and
        // mKeysDispenser.
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        readBundle();
        initializeInjections();
        mKeyboard.setKeyboardListener(this);
        mKeyboard.setListenKeyboardListener(this);
        mKeysDispenser.setKeysDispenserListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdMobLoader.getInstance().loadAdBanner(mADMOB);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mKeyboard != null) mKeyboard.clearInstrument();
        if(mKeysDispenser != null) {
            mKeysDispenser.stop();
            // Nulling the dispenser is only safe because finish() follows. Later callbacks check
            // isFinishing before touching it.
            mKeysDispenser = null;
        }
        // cancel(true) interrupts the background load. onCancelled then runs in place of
        // onPostExecute.
        if(mLoadingATask != null) mLoadingATask.cancel(true);
        // The activity finishes on every pause, so a new launch is needed to play again.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A song still loading when the screen was left has its dialog up and the flag set.
        progressDialog.dismiss();
        Global.IS_LOADING = false;
    }

    private void readBundle(){
        Bundle b = getIntent().getExtras();
        if(b != null){
            if(b.containsKey("song_file_name")) filePath = b.getString("song_file_name");
            if(b.containsKey("song_difficulty")) difficulty = b.getDouble("song_difficulty");
            if(b.containsKey("song_melody")) trackId = b.getInt("song_melody");
        }
    }

    /**
     * PianoModule receives this activity. inject then sets ctx and progressDialog through the
     * generated members injector.
     */
    private void initializeInjections(){
        component = DaggerListenModeActivityComponent.builder()
                .pianoModule(new PianoModule(this))
                .build();

        component.inject(this);
    }

//Interface Keyboard.KeyboardListener
    @Override
    public void onKeyboardCreated() {
        mLoadingATask = new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                Global.IS_LOADING = true;
                mStartButton.setVisibility(View.GONE);
                // The injected dialog is replaced with a freshly themed one, and onDestroy
                // dismisses whichever dialog the field holds last.
                progressDialog = new ProgressDialog(ctx, R.style.ThemeProgressDialog);
                progressDialog.setCancelable(false);
                progressDialog.show();
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params) {
                // Runs off the main thread, so song parsing and instrument setup don't block the
                // UI.
                loadSong();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // After onPause has called finish() this is true, so a load that completes late
                // does not touch the nulled dispenser.
                if(!isFinishing()) {
                    setKeyboardRange();
                    mKeysDispenser.setDifficulty(difficulty);
                    mKeysDispenser.setTempo(mSong.tempo, mSong.resolution);
                    mKeysDispenser.setNotes(mSong.notes);
                    mKeysDispenser.setBackgroundMusic(mSong.background);
                    mKeyboard.invalidate();
                    mStartButton.setVisibility(View.VISIBLE);
                    progressDialog.dismiss();
                    Global.IS_LOADING = false;
                }
            }

            @Override
            protected void onCancelled() {
                // Runs once loadSong is done, which may have set an instrument after onPause.
                mKeyboard.clearInstrument();
            }
        }.execute();
    }

    /**
     * These key callbacks are no-ops here: the user does not play in this mode.
     */
    @Override
    public void onKeyPressed(int id, int key) { }

    @Override
    public void onKeyUnpressed(int id, int key) { }
//end

//Interface KeysDispenser.KeysDispenserListener
    @Override
    public void onSquaresPrepared() {
        // Starts playback as soon as the dispenser reports ready, without waiting for the start
        // button.
        if(!isFinishing()) {
            mStartButton.setVisibility(View.VISIBLE);
            mButtonLayout.setVisibility(View.GONE);
            mKeysDispenser.start();
        }
    }

//ListenModeKeyboard.ListenKeyboardListener
    @Override
    public void onKeyTimeToBePressed(int key) {
        // The dispenser tells the keyboard which key should look pressed now, and the next method
        // clears it.
        mKeyboard.addKeyToBePressed(key);
    }

    @Override
    public void onKeyTimeToBeUnpressed(int key) {
        mKeyboard.removeKeyToBePressed(key);
    }

    @Override
    public void onCheckCorrectness() { }

    @Override
    public void onSongFinished(double score) {
        // The score is ignored. onPause stops playback and finishes the activity, and any
        // exception it throws is printed instead of crashing.
        try{
            onPause();
        }catch (Exception e){
            e.printStackTrace();
        }
        // A zero transition, set right after finish, closes the screen with no animation.
        overridePendingTransition(0, 0);
    }

    private void loadSong(){
        mSong = SongLoader.loadSong(ctx, filePath, difficulty, trackId);
        // The instrument is built for the range between the song's lowest and highest notes, then
        // started so it can sound.
        mKeyboard.setInstrument(new MidiInstrument(ctx, mSong.instrumentTag, RangeDeterminerForMidiSynth.getNotesMinAndMax(mSong.notes, ctx)));
        mKeyboard.startInstrument();
    }

    private void setKeyboardRange(){
        // Index 0 is the position and index 1 is the key count. The dispenser takes them in the
        // reverse order, so {12, 24} gives setKeysCountAndPosition(24, 12).
        int[] posAndCount = RangeDeterminerForMidiSynth.getKeysPositionAndCount(mSong.notes, ctx);
        mKeyboard.changePosition(posAndCount[0]);
        mKeyboard.changeKeysCount(posAndCount[1]);
        mKeysDispenser.setKeysCountAndPosition(posAndCount[1], posAndCount[0]);
    }

    @Override
    public void onBackPressed() {
        // While Global.BACK_BUTTON_BLOCKED is set, back presses are ignored entirely.
        if(!Global.BACK_BUTTON_BLOCKED){
            onPause();
            overridePendingTransition(0, 0);
        }
    }
}
