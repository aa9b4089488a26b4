/*
 * Runs a lesson for one melody of a song. The song file and track come from the intent extras, and
 * the keyboard's creation callback loads the song off the UI thread. The start button then
 * launches a background thread that walks the note list, highlights each chord's keys through a UI
 * Handler, and waits until the keyboard reports a matching press. It shares the volatile flags
 * isLearning and wasMatched with the UI thread. At the end marker it shows a completion dialog and
 * awards cash; from the dialog the user restarts the lesson or opens play mode with the same
 * extras.
 */
package com.FenmeTix.classicNoAd.christmas.activities.modes.learningmode;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.admob.AdMobLoader;
import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.classicNoAd.christmas.activities.modes.playmode.PlayModeActivity;
import com.FenmeTix.classicNoAd.christmas.dagger.di.Others.PianoModule;
import com.FenmeTix.classicNoAd.christmas.dagger.di.activities.DaggerLearningModeActivityComponent;
import com.FenmeTix.classicNoAd.christmas.dagger.di.activities.LearningModeActivityComponent;
import com.FenmeTix.globals.Global;
import com.FenmeTix.instruments.midi.MidiInstrument;
import com.FenmeTix.instruments.midi.MidiNotes;
import com.FenmeTix.keyboard.Keyboard;
import com.FenmeTix.keyboard.LearningModeKeyboard;
import com.FenmeTix.keyboard.utils.RangeDeterminerForMidiSynth;
import com.FenmeTix.preferences.Cash;
import com.FenmeTix.classicNoAd.utils.songloader.Song;
import com.FenmeTix.utils.songloader.SongLoader;

import javax.inject.Inject;

public class LearningModeActivity extends AppCompatActivity
        implements Keyboard.KeyboardListener, LearningModeKeyboard.LearningKeyboardListener, LessonCompletedDialog.Listener{

    /**
     * Constants
     */

    private static final int THREAD_SLEEP_TIME = 10;

    /**
     * FIELDS
     */
    
    private Handler h = new Handler();
    /**
     * Written by the learning thread and by the keyboard callback, so volatile for each to see the
     * other's update.
     */
    volatile boolean wasMatched;
    /**
     * True from each lesson start until the first waiting chord triggers one keyboard redraw on
     * the UI thread.
     */
    boolean firstTime;
    private LearningModeActivityComponent component;
    /**
     * Loop condition of the learning thread; cleared on restart, back, destroy or when the end
     * marker is reached.
     */
    private volatile boolean isLearning;
    private Song mSong;
    private Thread learningThread;

    /**
     * Song file name and melody track index read from the extras and passed unchanged to play
     * mode; they stay null and 0 if the extras are missing.
     */
    private String filePath;
    private int trackId;

    @Inject
    Context ctx;

    @Inject
    FragmentManager mFragmentManager;

    @Inject
    ProgressDialog progressDialog;

    /**
     * BINDS
     */

    @BindView(R.id.learning_mode_activity_admob_rl)
    RelativeLayout mADMOB;

    @BindView(R.id.learning_mode_activity_keyboard)
    LearningModeKeyboard mKeyboard;

    @BindView(R.id.learning_mode_activity_start_refresh_btn)
    Button startRefreshBtn;

    /**
     * LISTENERS
     */

    @OnClick(R.id.learning_mode_activity_start_refresh_btn)
    public void onStartRefreshBtnClick() {

        startRefreshBtn.setText( getString( R.string.lesson_mode_refresh ) );

        // Clears the flag and joins the old thread before starting a new one, so the old walk has
        // ended before the next begins.
        if (isLearning) {
            isLearning = false;
            stopLearningThread();
        }

        startLearning();

    }

    /**
     * LIFECYCLE
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any failure in layout, binding, injection or reading extras closes the screen instead of
        // crashing it.
        try {

            setContentView(R.layout.activity_learning_mode);

            ButterKnife.bind(this);

            initializeInjections();

            readBundle();

            mKeyboard.setKeyboardListener(this);
            mKeyboard.setLearningKeyboardListener(this);

        }catch (Exception e) {

            finish();

        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // getInstance returns null until AdMobLoader.newInstance has run, so the loader must exist
        // before any screen resumes.
        AdMobLoader.getInstance().loadAdBanner(mADMOB);

    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mKeyboard != null)
            mKeyboard.clearInstrument();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends a lesson still running, as when the screen is destroyed without back.
        isLearning = false;
    }
    
    /**
     * Zaistuje nacitanie informacií ohladom vybranej a nastavenej piesni. Tieto parametre definlikuju, ktora
     * melodia piesne sa bude ucit uzivatel, a ku ktorej piesni sa tato melodia viaze.
     */

    private void readBundle(){
        Bundle b = getIntent().getExtras();
        if(b!=null){
            if (b.containsKey("song_file_name"))
                filePath = b.getString("song_file_name");
            if (b.containsKey("song_melody"))
                trackId = b.getInt("song_melody");
        }
    }

    /**
     * Initialize all DI
     */

    private void initializeInjections() {

        component = DaggerLearningModeActivityComponent.builder()
                .pianoModule(new PianoModule(this))
                .build();

        component.inject(this);

    }

    /**
     * Nacitava objekt piesne a ak klavesnica nema nastroj, nastavi jej ho.
     */

    private void loadSong() {

        // Runs in doInBackground. An instrument is created only when the keyboard has none, with a
        // note range derived from the song's notes.
        mSong = SongLoader.loadSong(ctx, filePath, null, trackId);

        if (mKeyboard.getInstrument() == null) {
            mKeyboard.setInstrument(new MidiInstrument(ctx, mSong.instrumentTag,
                                                    RangeDeterminerForMidiSynth.getNotesMinAndMax(mSong.notes, this)));
        }

        mKeyboard.startInstrument();

    }

    /**
     * Must run after loadSong has set mSong. posAndCount[0] is the first visible key position and
     * posAndCount[1] is the key count.
     */
    private void setKeyboardRange() {

        int[] posAndCount = RangeDeterminerForMidiSynth.getKeysPositionAndCount(mSong.notes, this);

        mKeyboard.changePosition(posAndCount[0]);
        mKeyboard.changeKeysCount(posAndCount[1]);

    }

    /**
     * Does not stop a running thread itself; callers that may have one running stop it first, as
     * onStartRefreshBtnClick does.
     */
    public void startLearning() {
        firstTime = true;
        // Set before the thread starts, so a second tap at once sees the lesson running.
        isLearning = true;
        learningThread = new Thread(new LearningTask());
        learningThread.start();
    }

    @Override
    public void onKeyboardCreated() {
        new AsyncTask<Void, Void, Void>(){

            @Override
            protected void onPreExecute() {
                progressDialog.show();
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... params) {
                loadSong();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                setKeyboardRange();
                // Appends the end marker; LearningTask finishes when a note's first value is -1,
                // and only index 0 is read for it. A restart reloads the song, so it gets one
                // fresh marker.
                mSong.notes.add(new int[] {-1});
                mKeyboard.invalidate();

                progressDialog.dismiss();

            }
        }.execute();
    }

    @Override
    public void onKeyPressed(int pointer, int key) {

    }

    @Override
    public void onKeyUnpressed(int pointer, int key) {

    }

    @Override
    public void onLessonRestartAfterFinished() {

        // Pops the back stack, resets the label and reloads the song, so the next start begins
        // again from the first note.
        mFragmentManager.popBackStack();

        startRefreshBtn.setText( getString( R.string.lesson_mode_start ) );
        onKeyboardCreated();

    }

    @Override
    public void onPlayModeAfterFinished() {

        Intent playIntent = new Intent(ctx, PlayModeActivity.class);
        Bundle b = new Bundle();
        b.putString("song_file_name", filePath);
        b.putInt("song_melody", trackId);
        playIntent.putExtras(b);
        startActivity(playIntent);
        overridePendingTransition(0, 0);
        finish();

    }

    @Override
    public void backToKeyboard() {
        onBackPressed();
    }

    @Override
    public void onMatchingPressed() {
        // Lets LearningTask move past the chord it is waiting on.
        wasMatched = true;
    }

    /**
     * Thread ktory kontroluje spravnost stlacenych klaves, ta ktora ma sa stlacit
     * je obrazena na klaviatre, uz ostane obrazena, kym uzivatel postupne nestlaci
     * vsetky noty.
     */

    public class LearningTask implements Runnable{

        @Override
        public void run() {
            
            mKeyboard.clearKeysToBePressed();
            
            // A NullPointerException, such as mSong still being null when start is tapped before
            // loading ends, ends the thread silently.
            try{

                int i = 0;
                int countToBePressed = 0;
                // Each note is {time, onFlag, midiNote}; consecutive notes sharing the first value
                // form one chord, handled without waiting.
                int delay = mSong.notes.get(i)[0];

                wasMatched = true;
                
                while(isLearning){

                    try{
                        // Polls every THREAD_SLEEP_TIME ms instead of blocking, so clearing
                        // isLearning stops the loop within about one sleep.
                        Thread.sleep(THREAD_SLEEP_TIME);
                    }catch (Exception e){

                    }

                    if(wasMatched){
                        if(mSong.notes.get(i)[0] != -1){
                            final int[] note = mSong.notes.get(i);
                            if(note[0] == delay){
                                // An onFlag of 1 highlights the key for note[2]; any other value
                                // removes it. countToBePressed counts the keys still highlighted,
                                // and key changes are posted to the UI thread.
                                if(note[1] == 1){
                                    h.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mKeyboard.addKeyToBePressed(MidiNotes.getPositionForNote(note[2], ctx));
                                        }
                                    });

                                    countToBePressed++;
                                }
                                else{
                                    h.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mKeyboard.removeKeyToBePressed(MidiNotes.getPositionForNote(note[2], ctx));
                                        }
                                    });

                                    countToBePressed--;
                                }
                                i++;
                            }
                            else{
                                // A new first value ends the chord. The thread waits only if keys
                                // remain highlighted; a chord that only released keys leaves the
                                // count at 0, and the next chord starts at once. Example:
                                // {0,1,60},{0,1,64} give a count of 2, so it waits at {480,0,60};
                                // after the press, the count drops to 1.
                                delay = note[0];

                                if(countToBePressed > 0){
                                    wasMatched = false;
                                    h.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mKeyboard.called = false;
                                            if(firstTime){
                                                mKeyboard.invalidate();
                                                firstTime = false;
                                            }
                                        }
                                    });
                                }
                            }
                        }
                        else{
                            // After 1000 ms the UI thread stops the instrument, shows the dialog
                            // and adds CASH_FOR_LESSON; the cast requires the injected ctx to be
                            // this activity.
                            isLearning = false;

                            h.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mKeyboard.stopInstrument();

                                    LessonCompletedDialog.newInstance()
                                            .show(((LearningModeActivity)ctx).getSupportFragmentManager(),
                                                    Global.LEARN_COMPLETED_TAG);

                                    Cash.getInstance(ctx).addCash(Global.CASH_FOR_LESSON);

                                }
                            }, 1000);
                        }

                    }
                }

            }catch (NullPointerException e){

            }

        }
    }

    /**
     * join returns only once the loop has seen isLearning false, which callers clear first;
     * otherwise the UI thread would block here.
     */
    private void stopLearningThread() {
        try {
            learningThread.join();
        } catch (Exception e) {
            e.printStackTrace();
        }
        learningThread.interrupt();
        learningThread = null;
    }

    /**
     * OTHERS
     */
    
    @Override
    public void onBackPressed() {
        // While Global.BACK_BUTTON_BLOCKED is true, back is ignored entirely.
        if ( !Global.BACK_BUTTON_BLOCKED ) {

            if (isLearning) {
                isLearning = false;
                stopLearningThread();
            }

            if (mKeyboard != null)
                mKeyboard.clearInstrument();

            finish();
            overridePendingTransition(0, 0);

        }
    }
}
