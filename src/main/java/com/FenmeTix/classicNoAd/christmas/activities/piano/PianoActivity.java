/*
 * Hosts the main piano screen: it wires injected services and bound views, loads a MIDI instrument
 * onto the on-screen keyboard in the background, and passes key presses to the recorder and to
 * achievement tracking. Toolbar buttons open panels through switchFragment, which silences the
 * keyboard and stops recording and background music before switchToFragment swaps a fragment into
 * the container. Closing a panel, whether by back, a picker callback or onAdClosed, pops the back
 * stack, clears buttonClicked and restarts the instrument. A repeating inactivity timer, started
 * in onResume and cancelled in onPause, adds elapsed seconds to the play-time achievement and,
 * after twelve idle seconds, offers the rate dialog or an interstitial ad. The class also sets up
 * the Google Play Games client and runs the welcome flows that launch play or learning mode.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.admob.AdMobLoader;
import com.FenmeTix.classicNoAd.SplashScreen;
import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.classicNoAd.christmas.activities.modes.learningmode.LearningModeActivity;
import com.FenmeTix.classicNoAd.christmas.activities.modes.playmode.PlayModeActivity;
import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.achievements.AchievementDialogFragment;
import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.achievements.AchievementsFragment;
import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.achievements.LevelDialogFragment;
import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.commercial.CommercialFragment;
import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.credits.CreditsFragment;
import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.pickbackgroundmusic.PickBackgroundMusicFragment;
import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.pickinstrument.PickInstrumentFragment;
import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.PickSongFragment;
import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.playbackplayer.PlaybackPlayerFragment;
import com.FenmeTix.classicNoAd.christmas.dagger.di.activities.DaggerPianoActivityComponent;
import com.FenmeTix.classicNoAd.christmas.dagger.di.activities.PianoActivityComponent;
import com.FenmeTix.classicNoAd.christmas.dagger.di.activities.PianoActivityModule;
import com.FenmeTix.classicNoAd.christmas.notification.NotifyReceiver;
import com.FenmeTix.classicNoAd.preferences.constants.Flags;
import com.FenmeTix.classicNoAd.utils.SharedPrefsProvider;
import com.FenmeTix.globals.FragmentsIds;
import com.FenmeTix.globals.Global;
import com.FenmeTix.instruments.midi.MidiInstrument;
import com.FenmeTix.keyboard.DefaultKeyboard;
import com.FenmeTix.keyboard.Keyboard;
import com.FenmeTix.keyboard.utils.KeyboardUtil;
import com.FenmeTix.preferences.Session;
import com.FenmeTix.preferences.achievements.AchievementsSession;
import com.FenmeTix.preferences.achievements.LevelSession;
import com.FenmeTix.rating.RateType;
import com.FenmeTix.rating.RateUsDialog;
import com.FenmeTix.recording.Recorder;
import com.FenmeTix.views.TitleTextView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.PlusOneButton;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class PianoActivity extends FragmentActivity implements GoogleApiClient.OnConnectionFailedListener,
        Keyboard.KeyboardListener, PickInstrumentFragment.Listener, PickBackgroundMusicFragment.Listener,
        RateUsDialog.Listener, GoogleApiClient.ConnectionCallbacks {

    /**
     * Request code for the +1 button; onResume passes a literal 0 to initialize instead of this
     * constant.
     */
    private static final int PLUS_ONE_REQUEST_CODE = 0;
    private static final String URL = "https://play.google.com/store/apps/details?id=com.FenmeTix.classicNoAd";
    /**
     * Name of the SharedPreferences file that LevelSession reads and writes in onCreate.
     */
    private final String SESSION_LEVEL = "levelSession";
    PlusOneButton mPlusOneButton;
    LevelSession levelSession;
    private GoogleApiClient mGoogleApiClient;
    @Inject
    FragmentManager mFragmentManager;
    @Inject
    Session mSession;
    @Inject
    Recorder mRecorder;
    @Inject
    AudioManager mVOLUME;
    @Inject
    SimpleDateFormat formatter;
    @Inject
    Calendar calendar;
    @Inject
    Context ctx;
    @BindView(R.id.toolbar_toogle_record_btn)
    ImageButton mToggleRecordingBtn;
    @BindView(R.id.toolbar_pause_record_btn)
    ImageButton mPauseRecordingBtn;
    @BindView(R.id.toolbar_menu_btn)
    ImageButton mMenuBtn;
    @BindView(R.id.toolbar_background_music_btn)
    ImageButton backgroundMusic;
    @BindView(R.id.piano_activity_size_seekbar)
    SeekBar mSizeSeekBar;
    @BindView(R.id.piano_activity_position_seekbar)
    SeekBar mPositionSeekBar;
    @BindView(R.id.piano_activity_keyboard)
    DefaultKeyboard mKeyboard;
    @BindView(R.id.piano_activity_pb)
    ProgressBar levelProgressBar;
    @BindView(R.id.piano_activity_progress_tv)
    TitleTextView levelProgressTv;
    @BindView(R.id.piano_activity_level_tv)
    TitleTextView levelTv;
    @BindView(R.id.activity_piano_expl_ll)
    LinearLayout explLl;
    @BindView(R.id.piano_activity_admob_rl)
    RelativeLayout mADMOB;
    /**
     * Name of the SharedPreferences file that backs AchievementsSession.
     */
    private final String SESSION = "achievementsUnlockedSession";
    private PianoActivityComponent component;
    private ProgressDialog progressDialog;
    private boolean isPaused;
    /**
     * True while a panel or flow opened by switchFragment is in front. Toolbar handlers and
     * switchFragment do nothing while it is set, so a second tap cannot stack panels. Every close
     * path sets it back to false.
     */
    public boolean buttonClicked;
    /**
     * Set only while recording is running, so the pause button has no effect before recording
     * starts.
     */
    boolean pauseClickable = false;
    /**
     * Tracks which icon the pause button shows. toggleRecording resets it to false when recording
     * stops.
     */
    boolean pauseClicked = false;
    private MediaPlayer backgroundMP;
    /**
     * Applied to both the left and right channels of the background player so the music sits under
     * the piano.
     */
    private final float BACKGROUND_VOLUME = 0.6f;
    private FileInputStream fis;
    private boolean isBackgroundMusicPlaying = false;
    private DialogFragment activeDialog = null;
    /**
     * Holds the panel that was open when an ad or the rate dialog took over, so that onAdClosed
     * can put it back.
     */
    private Fragment mTempFragment;
    private Fragment mFragment;
    /**
     * Wall-clock millis of the last user interaction. It is compared against the 12-second idle
     * threshold in the timer task.
     */
    private long lastActivityTime;
    private Timer inactivityTimer;
    /**
     * Created when the field is initialised, which happens while the activity is constructed on
     * the main thread, so runnables posted from the Timer thread run on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * nanoTime stamp of the last point where play time was credited. It is set in onCreate and
     * reset by every credit in the timer task and in switchToFragment.
     */
    private long timer;
    private long endTimer;

    @OnClick(R.id.piano_activity_leaderboard_btn)
    public void onLeaderboard() {
        // The flag is set before SplashScreen starts so that the next screen can tell it was
        // opened from the leaderboard button.
        Flags.HIGHSCORES = true;
        onPianoTiles();
    }

    @OnClick(R.id.toolbar_pianotiles_music_btn)
    public void onPianoTiles(){
        Intent intent = new Intent(ctx, SplashScreen.class);
        startActivity(intent);
    }

    @OnClick(R.id.piano_activity_achievements_ll)
    public void onAchievements() {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        Tracker tracker = analytics.newTracker(R.xml.app_tracker);
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Achievements")
                .setAction("AchievementsList")
                .build());
        checkDialogs();
        switchToFragment(FragmentsIds.FRAG_ACHIEVEMENT);
    }

    @OnClick(R.id.piano_activity_rating_promo_tv)
    public void openRate() {
        // The first time, a tutorial dialog is shown in place of the rating dialog. While
        // getRateTutorial stays true, every call takes that branch.
        if (mSession.getRateTutorial()) {
            switchFragment(FragmentsIds.FRAG_TUTORIAL_RATE_US);
        } else {
            try {
                // The cast requires the injected Context to be this activity. An
                // IllegalStateException, for example after state has been saved, is swallowed and
                // the rating is not marked shown.
                RateUsDialog.newInstance(RateType.RATING_CLICK).show(((PianoActivity) ctx).getSupportFragmentManager(), Global.RATE_US_TAG);
                Session.getInstance(ctx).setRatingWasShown(true);
                // Called even though no ad was shown, so that the back stack, buttonClicked and
                // the instrument return to their normal state.
                onAdClosed();
            } catch (IllegalStateException e) {

            }
        }
    }

    @OnClick(R.id.toolbar_pick_song_btn)
    public void openPickSongFragment() {
        if(!buttonClicked)
            switchFragment(FragmentsIds.FRAG_PICK_SONG);
    }

    @OnClick(R.id.toolbar_pick_instrument_btn)
    public void onPickInstrumentButtonClick() {
        if(!buttonClicked)
            switchFragment(FragmentsIds.FRAG_PICK_INSTRUMENT);
    }


    @OnClick(R.id.toolbar_toogle_record_btn)
    public void toggleRecording() {
        // Starting needs a loaded instrument, because its tag is handed to the recorder. Without
        // one the tap does nothing. Stopping switches the pause button back to its inactive icon
        // and disables it.
        if (!mRecorder.isRecording()) {
            if (mKeyboard.getInstrument() != null) {
                Picasso.with(getApplicationContext()).load(R.drawable.pause_button).placeholder(R.drawable.pause_button).into(mPauseRecordingBtn);

                mRecorder.startRecording(mKeyboard.getInstrument().getTag());
                pauseClickable = true;
            }
        } else {
            Picasso.with(getApplicationContext()).load(R.drawable.pause_not_active).placeholder(R.drawable.pause_not_active).into(mPauseRecordingBtn);
            mRecorder.stopRecording();
            pauseClicked = false;
            pauseClickable = false;
        }
    }

    @OnClick(R.id.toolbar_pause_record_btn)
    public void pauseRecording(){
        // Each tap flips the icon between active and inactive and toggles the recorder's pause
        // state. Taps are ignored unless recording is running.
        if(pauseClickable){
            if(pauseClicked){
                pauseClicked = false;
                Picasso.with(this).load(R.drawable.pause_button).placeholder(R.drawable.pause_button).into(mPauseRecordingBtn);
            } else {
                pauseClicked = true;
                Picasso.with(this).load(R.drawable.pause_not_active).placeholder(R.drawable.pause_not_active).into(mPauseRecordingBtn);
            }
            mRecorder.togglePause();
        }
    }

    @OnClick(R.id.toolbar_playback_btn)
    public void openPlaybackFragment() {
        if(!buttonClicked)
            switchFragment(FragmentsIds.FRAG_PLAYBACK_PLAYER);
    }

    @OnClick(R.id.toolbar_background_music_btn)
    public void onBackgroundMusicBtnClick() {
        if(!buttonClicked) {
            // Clears the playing flag whether the tap stops the music or opens the picker. The
            // flag only becomes true again in onBackgroundMusicPicked.
            if(isBackgroundMusicPlaying){
                isBackgroundMusicPlaying = false;
            }
            if (backgroundMP != null) {
                // The button acts as an off switch while music is playing: stop plus reset returns
                // the player to idle. When nothing is playing, the tap opens the music picker
                // instead.
                if (backgroundMP.isPlaying()) {
                    backgroundMP.stop();
                    backgroundMP.reset();
                } else {
                    switchFragment(FragmentsIds.FRAG_PICK_BACKGROUND_MUSIC);
                }
            } else
                switchFragment(FragmentsIds.FRAG_PICK_BACKGROUND_MUSIC);
            // The icon always returns to its plain state here, because after this tap no music is
            // playing.
            Picasso.with(ctx).load(R.drawable.backgroundmusic).placeholder(R.drawable.backgroundmusic).into(backgroundMusic);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // If inflating or binding the main layout throws, it is retried with the layout that lacks
        // the Google views. If that also fails the activity finishes, and nothing below runs.
        try {
            super.onCreate(savedInstanceState);
            // Starts the first play-time interval that the timer task and switchToFragment measure
            // from.
            timer = System.nanoTime();
            initializeInjections();
            setContentView(R.layout.activity_piano);
            mPlusOneButton = (PlusOneButton) findViewById(R.id.plus_one_button);
            ButterKnife.bind(this);
        } catch (Exception e){
            try {
                setContentView(R.layout.activity_piano_without_google);
                ButterKnife.bind(this);
            } catch(Exception ex) {
                finish();
                return;
            }
        }
        // Both sessions use explLl as their display area and keep their state in separate
        // SharedPreferences files.
        AchievementsSession.newInstance(explLl, ctx.getSharedPreferences(SESSION, 0), this);
        levelSession = LevelSession.newInstance(explLl, ctx.getSharedPreferences(SESSION_LEVEL, 0), ctx.getResources().getString(R.string.level_text), ctx);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        prepareButtons();

        try {
            if (mKeyboard != null)
                mKeyboard.setKeyboardListener(this);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        startNotificationService();
        levelSession.setProgressBar(levelProgressBar, levelProgressTv, levelTv);
        // On first launch the welcome dialog is shown and the flag is cleared. The Google client
        // is only built on later launches, through prepareGoogle.
        if(mSession.getWelcome()) {
            WelcomeDialogFragment.newInstance(ctx).show(((PianoActivity) ctx).getSupportFragmentManager(), "WelcomeDialog");
            mSession.setWelcome(false);
        } else {
            prepareGoogle();
        }
        /* PianoTiles shortcut */
        if(com.FenmeTix.classicNoAd.preferences.Session.getInstance(this).getStartFromPianotiles())
            onPianoTiles();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks progress made in learning and play mode, which run as separate activities,
        // each time this screen comes back.
        AchievementsSession.getInstance().checkLearnProgress();
        AchievementsSession.getInstance().checkPlayProgress();
        try {
            // Failures are ignored, since the +1 button is null when the fallback layout without
            // Google views was inflated.
            mPlusOneButton.initialize(URL, 0);
        } catch (Exception ignored) {

        }
        isPaused = false;
        AdMobLoader.getInstance().loadAdBanner(mADMOB);
        startInactivityTimer();

        // The instrument restarts only when no panel is on the back stack, so returning to an open
        // panel keeps the keyboard silent.
        if (mKeyboard != null && mKeyboard.getInstrument() != null) {
            if (mFragmentManager.getBackStackEntryCount() == 0) {
                mKeyboard.startInstrument();
            }
        }
    }

    public void checkDialogs() {
        // The explanation area is hidden before any pending achievement or level dialog is shown.
        explLl.setVisibility(View.GONE);
        // Both dialogs depend on global flags that other code sets. An achievement dialog also
        // needs LAST_ACHIEVEMENT to be non-null.
        if (Global.LAST_ACHIEVEMENT != null) {
            if (Global.ACHIEVEMENT_DIALOG) {
                AchievementDialogFragment.newInstance(ctx).show(((PianoActivity) ctx).getSupportFragmentManager(), "AchievementDialog");
            }
        }
        if (Global.LEVEL_DIALOG) {
            LevelDialogFragment.newInstance(ctx).show(((PianoActivity) ctx).getSupportFragmentManager(), "LevelDialog");
        }
    }

    @Override
    protected void onPostResume() {
        try {
            super.onPostResume();
            // If the activity comes back while the commercial panel is current, the ad is treated
            // as closed and the previous state is restored. While any other panel is open, an
            // interstitial is offered if one is loaded.
            if (mFragment != null) {
                if (mFragment.getClass() == CommercialFragment.class) {
                    onAdClosed();
                } else {
                    openInterstitialAdIfAvailable();
                }
            }
        } catch(Exception ex) {
            // Any failure while resuming ends this instance and starts a fresh PianoActivity.
            finish();
            startActivity(new Intent(this, PianoActivity.class));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the background player. onPause only stops and resets it, so it can be reused.
        if (backgroundMP != null)
            backgroundMP.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the activity as paused, so background music picked while paused is ignored. It
        // also silences the keyboard, ends any recording and stops the music, since none of these
        // are restarted automatically.
        isPaused = true;
        Picasso.with(ctx).load(R.drawable.backgroundmusic).placeholder(R.drawable.backgroundmusic).into(backgroundMusic);
        if (mKeyboard != null)
            mKeyboard.stopInstrument();
        if (mRecorder.isRecording()) {
            toggleRecording();
        }
        if (backgroundMP != null) {
            if (backgroundMP.isPlaying()) {
                backgroundMP.stop();
                backgroundMP.reset();
            }
        }
        stopInactivityTimer();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            switch (keyCode) {
                // Volume keys always adjust the music stream and show the system volume UI,
                // whatever stream the system would pick otherwise.
                case KeyEvent.KEYCODE_VOLUME_UP:
                    mVOLUME.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                    return true;
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    mVOLUME.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                    return true;
                // No break here: while the commercial panel is up, back triggers its open-ad
                // action, and then control falls through to the default case for normal handling.
                case KeyEvent.KEYCODE_BACK:
                    if (mFragment != null) {
                        if (mFragment.getClass() == CommercialFragment.class) {
                            ((CommercialFragment) mFragment).onOpenAdBtnClick();
                        }
                    }
                default:
                    return super.onKeyDown(keyCode, event);
            }
        } catch (SecurityException e) {
            // A SecurityException from the audio service is logged and the key goes to default
            // handling.
            Log.e("SE", e.toString());
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onKeyboardCreated() {
        // The instrument can only be attached once the keyboard view exists, so loading starts
        // from this callback.
        loadInstrument();
    }

    @Override
    public void onKeyPressed(int pointer, int key) {
        // Each press is recorded with its pointer id and counted as a click toward achievements.
        // Releases are only recorded.
        mRecorder.recordPressed(pointer, key);
        AchievementsSession.getInstance().click();
    }

    @Override
    public void onKeyUnpressed(int pointer, int key) {
        mRecorder.recordUnpressed(pointer, key);
    }

    private void loadInstrument() {
        // The instrument is built off the main thread while a non-cancellable progress dialog
        // blocks input. The result is always null and is not used.
        new AsyncTask<Void, Boolean, Boolean>() {

            @Override
            protected void onPreExecute() {
                progressDialog = new ProgressDialog(ctx, R.style.ThemeProgressDialog);
                progressDialog.setCancelable(false);
                progressDialog.show();
                super.onPreExecute();
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                startInstrument();
                return null;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                try {
                    // Dialog dismissal, redraw and seek bar setup run back on the UI thread. An
                    // IllegalArgumentException, which dismiss can throw if the activity window is
                    // gone, is logged and the rest of the setup is skipped.
                    progressDialog.dismiss();
                    mKeyboard.invalidate();
                    prepareSeekBars();
                    super.onPostExecute(aBoolean);
                } catch (IllegalArgumentException e) {
                    Log.e("IAE", e.toString());
                }
            }
        }.execute();
    }

    private void startInstrument() {
        // A new MidiInstrument is created for the program stored in the session, replacing the
        // keyboard's previous one.
        mKeyboard.setInstrument(new MidiInstrument(ctx, mSession.getInstrumentProgram()));
        mKeyboard.startInstrument();
    }

    private void prepareSeekBars() {
        // Listeners are detached first so that the setMax and setProgress calls below do not fire
        // old listeners while the values are only partly set.
        mSizeSeekBar.setOnSeekBarChangeListener(null);
        mPositionSeekBar.setOnSeekBarChangeListener(null);

        // The maximum is the number of extra keys above the 8-key minimum, because progress is
        // stored with the offset of 8.
        mSizeSeekBar.setMax(mKeyboard.getKeysCountRange());
        // Seek bar progress is offset by 8, so progress 0 means 8 white keys. For example, an
        // instrument default of 15 keys gives progress 7, and the + 8 below turns it back into 15.
        mSizeSeekBar.setProgress(mKeyboard.getInstrument().getDefaultWhiteKeysCountToShow() - 8);
        mKeyboard.changeKeysCount(mSizeSeekBar.getProgress() + 8);
        mSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mKeyboard.changeKeysCount(progress + 8);
                // Changing the key count changes how far the view can be shifted, so the position
                // bar's range is refreshed on every size change.
                mPositionSeekBar.setMax(mKeyboard.getKeysPositionRange());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The position range is read after the key count is applied, because it depends on how
        // many keys are shown.
        mPositionSeekBar.setMax(mKeyboard.getKeysPositionRange());
        mPositionSeekBar.setProgress(mKeyboard.getInstrument().getDefaultPosition());
        mKeyboard.changePosition(mPositionSeekBar.getProgress());
        mPositionSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mKeyboard.changePosition(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void onInstrumentPicked() {
        buttonClicked = false;
        // Closes the picker and rebuilds the instrument for the newly chosen program.
        mFragmentManager.popBackStack();
        loadInstrument();
    }

    @Override
    public void onInstrumentPickedAgain() {
        buttonClicked = false;
        // The same instrument was chosen again, so the existing one is restarted instead of being
        // rebuilt.
        mFragmentManager.popBackStack();
        mKeyboard.startInstrument();
    }

    @Override
    public void onBackgroundMusicPicked(File file) {
        // Picks that arrive while the activity is paused are dropped completely: the picker stays
        // open and nothing plays.
        if(!isPaused) {
            isBackgroundMusicPlaying = true;
            // The crossed icon signals that a tap on the button will now stop the music.
            Picasso.with(ctx).load(R.drawable.backgroundmusic_crossed).placeholder(R.drawable.backgroundmusic_crossed).into(backgroundMusic);
            mFragmentManager.popBackStack();
            mKeyboard.startInstrument();
            buttonClicked = false;
            try {
                fis = new FileInputStream(file);
                if (backgroundMP != null)
                    backgroundMP.release();
                backgroundMP = new MediaPlayer();
                // The player is given the file descriptor, and the stream is closed in finally
                // after prepare. A fresh MediaPlayer is created for each pick, the previous one
                // released.
                backgroundMP.setDataSource(fis.getFD());
                backgroundMP.setAudioStreamType(AudioManager.STREAM_MUSIC);
                backgroundMP.setVolume(BACKGROUND_VOLUME, BACKGROUND_VOLUME);
                backgroundMP.setLooping(true);
                backgroundMP.prepare();
                backgroundMP.start();
            } catch (Exception e) {
                e.printStackTrace();
                // If the file cannot be opened or played, the flag and icon go back to the
                // not-playing state. The picker has already been closed.
                isBackgroundMusicPlaying = false;
                Picasso.with(ctx).load(R.drawable.backgroundmusic).placeholder(R.drawable.backgroundmusic).into(backgroundMusic);
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Every touch or key resets the idle clock used by the inactivity timer.
        refreshInactivity();
    }

    private void prepareButtons() {
        // Null checks are needed because the fallback layout may not contain these buttons.
        if(mPauseRecordingBtn != null)
            mPauseRecordingBtn.setVisibility(View.VISIBLE);
        if(mToggleRecordingBtn != null)
            mToggleRecordingBtn.setVisibility(View.VISIBLE);
        if(mMenuBtn != null)
            mMenuBtn.setVisibility(View.GONE);
    }

    private void startNotificationService() {
        Intent notifyIntent = new Intent(this, NotifyReceiver.class);
        // Uses request code 0 with FLAG_UPDATE_CURRENT, so each onCreate updates the same pending
        // broadcast instead of adding a new one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Fires NotifyReceiver once a day, starting at the time held by the injected Calendar, and
        // wakes the device if it is asleep.
        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    public void refreshInactivity() {
        Log.e("ACTIVITY", "GOT IT");
        lastActivityTime = System.currentTimeMillis();
    }

    public void startInactivityTimer() {
        // Any earlier timer is cancelled so that only one task runs after repeated resumes.
        if (inactivityTimer != null) {
            inactivityTimer.cancel();
            inactivityTimer = null;
        }

        inactivityTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        endTimer = System.nanoTime();
                        // Whole seconds since the last credit are added to the play-time total,
                        // and the clock restarts. For example, 12.7 s credits 12 and drops the 0.7
                        // s remainder.
                        Double delta = (endTimer - timer) / 1000000000.0;
                        int time = delta.intValue();
                        AchievementsSession.getInstance().increaseTimer(time);
                        timer = System.nanoTime();
                        // A prompt only appears when nothing is loading, no dialog is registered
                        // as active and the user has been idle for more than 12 seconds.
                        if (!Global.IS_LOADING) {
                            if (getActiveDialog() == null) {
                                if ((System.currentTimeMillis() - lastActivityTime) > 12000L) {
                                    if (checkIfRateUsDialogPossible()) {
                                        openRateUsDialogIfPossible();
                                    } else {
                                        openInterstitialAdIfAvailable();
                                    }
                                }
                            }
                        }
                    }
                });
            }
        };

        // The first run comes 12 seconds after resume, then one every 12 seconds, so an idle user
        // is checked about every 12 seconds.
        inactivityTimer.schedule(timerTask, 12000L, 12000L);
    }

    private void initializeInjections() {
        // Fills the @Inject fields. This has to run before any of them are used, which is why
        // onCreate calls it before setContentView.
        component = DaggerPianoActivityComponent.builder()
                .pianoActivityModule(new PianoActivityModule(this))
                .build();
        component.inject(this);
        SharedPrefsProvider.getInstance(this);
    }

    private boolean checkIfRateUsDialogPossible() {
        // The stored counter works as a two-step gate. At 0, if the stored date differs from
        // today's formatted date, it becomes 1, today is saved and false is returned. On a later
        // tick it is 1, so it is reset to 0, the promo text is updated and true is returned.
        int days = Session.getInstance(ctx).getRatingNumber();
        if (days < 1) {
            if (!Session.getInstance(ctx).getRatingDate().equals(formatter.format(Calendar.getInstance().getTime()))) {
                days++;
                Session.getInstance(ctx).setRatingNumber(days);
                Session.getInstance(ctx).setRatingDate(formatter.format(Calendar.getInstance().getTime()));
            }
        } else if (days >= 1) {
            Session.getInstance(ctx).setRatingNumber(0);
            Session.getInstance(ctx).setPromoTv();
            return true;
        }
        return false;
    }

    public void stopInactivityTimer() {
        if (inactivityTimer != null) {
            inactivityTimer.cancel();
            inactivityTimer = null;
        }
    }

    public void openRateUsDialogIfPossible() {
        if (Session.getInstance(ctx).getShowRating()) {
            // If the rating dialog is already current, nothing happens. Otherwise the open panel
            // is saved for restoring and its own dialogs are dismissed, so they do not outlive it.
            if(mFragment != null) {
                if (mFragment.getClass() == RateUsDialog.class)
                    return;
                mTempFragment = mFragment;
                if (mFragment.getClass() == PickSongFragment.class) {
                    ((PickSongFragment) mFragment).dismissDialog();
                }
                if (mFragment.getClass() == PickBackgroundMusicFragment.class) {
                    ((PickBackgroundMusicFragment) mFragment).dismissDialog();
                }
            }

            // Opens through switchToFragment, which skips the buttonClicked guard, so the tutorial
            // can appear over an open panel.
            if (mSession.getRateTutorial()) {
                switchToFragment(FragmentsIds.FRAG_TUTORIAL_RATE_US);
            } else {
                openRate();
            }
        }
    }

    public void openInterstitialAdIfAvailable() {
        // Nothing happens unless an interstitial is loaded or the commercial panel is already
        // showing. Otherwise the current panel is kept in mTempFragment and the commercial panel
        // is opened.
        if (AdMobLoader.getInstance().isInterstitialLoaded()) {
            if(mFragment != null) {
                if (mFragment.getClass() == CommercialFragment.class)
                    return;
                mTempFragment = mFragment;
                if (mFragment.getClass() == PickSongFragment.class) {
                    ((PickSongFragment) mFragment).dismissDialog();
                }
                if (mFragment.getClass() == PickBackgroundMusicFragment.class) {
                    ((PickBackgroundMusicFragment) mFragment).dismissDialog();
                }
            }

            // switchFragment does nothing while buttonClicked is true, so an ad never opens while
            // a toolbar panel is up.
            switchFragment(FragmentsIds.FRAG_COMMERCIAL);
        }

    }

    public void onAdClosed() {
        // REMEMBER_SEARCH is set when the commercial panel is added on top of the current one, so
        // one pop removes just the ad.
        if (Global.REMEMBER_SEARCH) {
            mFragmentManager.popBackStack();
        } else if(mTempFragment != null) {
            mFragment = mTempFragment;
            mTempFragment = null;
            mFragmentManager.popBackStack();
            // Re-adds the saved panel after popping. If state has already been saved, the commit
            // throws and the panel is not restored.
            try {
                mFragmentManager.beginTransaction()
                        .replace(R.id.piano_activity_fragment_container, mFragment)
                        .addToBackStack(null)
                        .commit();
            } catch (IllegalStateException e) {

            }
        } else {
            mFragment = null;
            mFragmentManager.popBackStack();
        }
        // Every branch ends with buttonClicked cleared, the current fragment reference dropped and
        // the instrument restarted.
        buttonClicked = false;
        mFragment = null;
        if (mKeyboard != null)
            mKeyboard.startInstrument();
    }

    public void switchFragment(int id) {
        // Does nothing if a panel is already open. Otherwise it silences the keyboard, ends any
        // recording, stops the background music and resets its icon before the panel opens.
        if(!buttonClicked) {
            buttonClicked = true;
            mKeyboard.stopInstrument();
            if (mRecorder.isRecording()) {
                toggleRecording();
            }
            if (backgroundMP != null) {
                if (backgroundMP.isPlaying()) {
                    backgroundMP.stop();
                    backgroundMP.reset();
                }
            }
            Picasso.with(ctx).load(R.drawable.backgroundmusic).placeholder(R.drawable.backgroundmusic).into(backgroundMusic);
            switchToFragment(id);
        }
    }

    public void switchToFragment(int id) {
        Log.e("" + timer, "    " + endTimer);
        // Credits play time up to this switch the same way the timer task does, in whole seconds.
        endTimer = System.nanoTime();
        Double delta = (endTimer - timer) / 1000000000.0;
        int time = delta.intValue();
        AchievementsSession.getInstance().increaseTimer(time);
        timer = System.nanoTime();

        KeyboardUtil.hideKeyboard(this, getCurrentFocus());
        switch (id) {
            case FragmentsIds.FRAG_PLAYBACK_PLAYER:
                mFragment = new PlaybackPlayerFragment();
                break;
            case FragmentsIds.FRAG_PICK_INSTRUMENT:
                mFragment = new PickInstrumentFragment();
                break;
            case FragmentsIds.FRAG_PICK_SONG:
                mFragment = new PickSongFragment();
                break;
            case FragmentsIds.FRAG_PICK_BACKGROUND_MUSIC:
                mFragment = new PickBackgroundMusicFragment();
                break;
            case FragmentsIds.FRAG_ACHIEVEMENT:
                mFragment = new AchievementsFragment();
                break;
            case FragmentsIds.FRAG_CREDITS:
                mFragment = new CreditsFragment();
                break;
            case FragmentsIds.FRAG_COMMERCIAL:
                mFragment = new CommercialFragment();
                break;
            // The rate tutorial is a dialog, not a panel. After showing it, onAdClosed restores
            // normal state, and the method returns before any fragment transaction. If showing it
            // fails, it still returns.
            case FragmentsIds.FRAG_TUTORIAL_RATE_US:
                try {
                    RateTutorialDialogFragment.newInstance(ctx).show(((PianoActivity) ctx).getSupportFragmentManager(), "rateTutorialDialog");
                    onAdClosed();
                    return;
                } catch (IllegalStateException e) {
                }
                return;
            // An id not listed above leaves mFragment as it was, and that fragment is used in the
            // transaction below.
            default:
                break;
        }
        try {
            if (activeDialog != null) {
                activeDialog.dismiss();
            }
            // Normal panels replace the container and pop an existing entry first, so opening one
            // while another is up swaps them. The commercial panel is added on top instead, and
            // REMEMBER_SEARCH is set so that onAdClosed pops only the ad.
            if (!(mFragment instanceof CommercialFragment)) {
                if (mFragmentManager.getBackStackEntryCount() > 0)
                    mFragmentManager.popBackStack();
                // commitAllowingStateLoss lets normal panels open even after state is saved. The
                // commercial commit uses plain commit and can throw, which is caught and logged
                // below.
                mFragmentManager.beginTransaction()
                        .replace(R.id.piano_activity_fragment_container, mFragment, "" + id)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
            } else {
                Global.REMEMBER_SEARCH = true;
                mFragmentManager.beginTransaction()
                        .add(R.id.piano_activity_fragment_container, mFragment, "" + id)
                        .addToBackStack(null)
                        .commit();
            }
        } catch (IllegalStateException e) {
            Log.e("ISE", e.toString());
        }
    }

    public DialogFragment getActiveDialog() {
        return activeDialog;
    }

    public void setActiveDialog(DialogFragment activeDialog) {
        this.activeDialog = activeDialog;
    }

    @Override
    public void onBackPressed() {
        try {
            // While BACK_BUTTON_BLOCKED is set, back does nothing at all.
            if (!Global.BACK_BUTTON_BLOCKED) {
                if (mFragmentManager != null && mFragmentManager.getBackStackEntryCount() > 0) {
                    // Back is ignored while the background music picker reports it is still
                    // processing. This return happens before mFragment is cleared.
                    if (mFragment != null && mFragment.getClass() == PickBackgroundMusicFragment.class && ((PickBackgroundMusicFragment) mFragment).isProcessing())
                        return;
                    if (mKeyboard != null)
                        mKeyboard.startInstrument();
                    buttonClicked = false;
                    try {
                        mFragmentManager.popBackStack();
                    } catch (IllegalStateException e) {
                        Log.e("ISE", e.toString());
                    }
                } else if (mFragmentManager.getBackStackEntryCount() == 0) {
                    if (mKeyboard != null)
                        mKeyboard.clearInstrument();
                    super.onBackPressed();
                } else
                    super.onBackPressed();
                mFragment = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public GoogleApiClient getmGoogleApiClient() {
        return mGoogleApiClient;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        if (connectionResult.hasResolution()) {
            try {
                // Request code 1 is shared with the achievements screen in onConnected. A
                // successful result from either one makes onActivityResult connect again.
                connectionResult.startResolutionForResult(this, 1);
            } catch (IntentSender.SendIntentException e) {

            }
        } else {
            Log.e("GOOGLE", connectionResult.toString());
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        try {
            // As soon as the client connects, the Play Games achievements screen is opened. A
            // NullPointerException from the client is ignored.
            startActivityForResult(Games.Achievements.getAchievementsIntent(mGoogleApiClient), 1);
        } catch(NullPointerException ignored) {

        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.e("GOOGLE", "" + i);
        mGoogleApiClient.connect();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a new connection; the request code is not checked.
        if (resultCode == RESULT_OK) {
            mGoogleApiClient.connect();
        }
    }

    public void prepareGoogle() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .build();
        // The client is handed to AchievementsSession so that unlocks can be reported through it.
        AchievementsSession.getInstance().setClient(mGoogleApiClient);
    }

    public void playWelcome(WelcomeDialogFragment welcomeDialogFragment) {
        prepareFragment(welcomeDialogFragment);
        // The song picker is opened behind the play-mode screen, so returning from play lands on
        // it.
        startPlayMode("ModesSongs/Easy/1005_30_1-Air de zarastro.mid");
    }

    private void startPlayMode(String filepath) {
        Intent intent = new Intent(ctx, PlayModeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("song_file_name", filepath);
        // The easy welcome song runs at difficulty 1 with melody -1, the same values used for the
        // hard one.
        bundle.putDouble("song_difficulty", 1);
        bundle.putInt("song_melody", -1);
        intent.putExtras(bundle);
        startActivity(intent);
        // Passing 0 for both animations switches activities with no transition.
        overridePendingTransition(0, 0);
    }

    private void prepareFragment(WelcomeDialogFragment welcomeDialogFragment) {
        // Opens the song picker first and then dismisses the welcome dialog. If a panel is already
        // open, switchFragment does nothing.
        switchFragment(FragmentsIds.FRAG_PICK_SONG);
        welcomeDialogFragment.dismiss();
    }

    public void playHardWelcome(WelcomeDialogFragment welcomeDialogFragment) {
        prepareFragment(welcomeDialogFragment);
        startPlayMode("ModesSongs/Hard/3007_50_1-Concerto No. 8.mid");
    }

    public void learnWelcome(WelcomeDialogFragment welcomeDialogFragment) {
        prepareFragment(welcomeDialogFragment);
        Intent intent = new Intent(ctx, LearningModeActivity.class);
        Bundle bundle = new Bundle();
        // Learning mode gets the file and melody -1 but no difficulty, unlike startPlayMode.
        bundle.putString("song_file_name", "ModesSongs/VeryEasy/0003_30_0-Cat song.mid");
        bundle.putInt("song_melody", -1);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(0, 0);
        Global.ERROR_ID = -1;
    }
}
