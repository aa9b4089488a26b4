/*
 * Hosts every game screen in one fragment container and connects ads, analytics, achievements,
 * daily rewards, a daily notification and Google Play Games leaderboards. onCreate binds the
 * views, injects dependencies, sets up the shared singletons, schedules the repeating broadcast
 * and picks the first screen. Static Flags fields act as one-shot signals shared with other code:
 * onResume consumes the achievement and level dialog flags, and BACK_BUTTON_BLOCKED stops
 * onBackPressed while an interstitial is being handled. switchToFragment is the navigation path
 * for the toolbar handlers and song autostart, and it also credits elapsed play time to
 * AchievementSession through updateTimer.
 */
package com.FenmeTix.classicNoAd;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.classicNoAd.admob.AdMobLoader;
import com.FenmeTix.classicNoAd.daggerdi.activities.DaggerMainActivityComponent;
import com.FenmeTix.classicNoAd.daggerdi.activities.MainActivityComponent;
import com.FenmeTix.classicNoAd.daggerdi.activities.MainActivityModule;
import com.FenmeTix.classicNoAd.daggerdi.application.ApplicationModule;
import com.FenmeTix.classicNoAd.dialogs.AchievementDialogFragment;
import com.FenmeTix.classicNoAd.dialogs.DailyRewardDialogFragment;
import com.FenmeTix.classicNoAd.dialogs.LevelDialogFragment;
import com.FenmeTix.classicNoAd.dialogs.PauseDialogFragment;
import com.FenmeTix.classicNoAd.dialogs.QuitDialogFragment;
import com.FenmeTix.classicNoAd.dialogs.StartPointDialogFragment;
import com.FenmeTix.classicNoAd.dialogs.WelcomeDialogFragment;
import com.FenmeTix.classicNoAd.fragments.AchievementsFragment;
import com.FenmeTix.classicNoAd.fragments.GameFragment;
import com.FenmeTix.classicNoAd.fragments.LeaderboardFragment;
import com.FenmeTix.classicNoAd.fragments.MenuFragment;
import com.FenmeTix.classicNoAd.fragments.ShopFragment;
import com.FenmeTix.classicNoAd.notifications.NotifyReceiver;
import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.preferences.Session;
import com.FenmeTix.classicNoAd.preferences.achievements.AchievementCollection;
import com.FenmeTix.classicNoAd.preferences.achievements.AchievementSession;
import com.FenmeTix.classicNoAd.preferences.cash.Diamond;
import com.FenmeTix.classicNoAd.preferences.cash.NoteCash;
import com.FenmeTix.classicNoAd.preferences.constants.Flags;
import com.FenmeTix.classicNoAd.preferences.constants.FragmentIds;
import com.FenmeTix.classicNoAd.preferences.dailyReward.DailyRewardCollection;
import com.FenmeTix.classicNoAd.preferences.level.LevelSession;
import com.FenmeTix.classicNoAd.preferences.level.LevelsCollection;
import com.FenmeTix.classicNoAd.utils.SharedPrefsProvider;
import com.FenmeTix.classicNoAd.views.LightTextView;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

public class MainActivity extends AppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {
    @BindView(R.id.activity_main_admob_rl)
    RelativeLayout admobRl;
    @BindView(R.id.activity_main_toolbar_xp_pb)
    ProgressBar xpPb;
    @BindView(R.id.activity_main_xp_tv)
    LightTextView xpTv;
    @BindView(R.id.activity_main_note_tv)
    LightTextView noteTv;
    @BindView(R.id.activity_main_diamond_tv)
    LightTextView diamondTv;
    @BindView(R.id.activity_main_back_btn)
    ImageButton backBtn;

    /**
     * Filled by the Dagger component in initializeInjections, so it stays null until onCreate has
     * run that step.
     */
    @Inject
    FragmentManager mFragmentManager;
    /**
     * Used only by onKeyDown to move the music stream volume.
     */
    @Inject
    AudioManager mVOLUME;
    /**
     * setActiveDialog appends to this list, and nothing here removes entries, so a dialog
     * registered twice appears twice.
     */
    @Inject
    ArrayList<DialogFragment> dialogs;
    /**
     * Its time in milliseconds is the first trigger time of the daily repeating alarm in
     * initNotification.
     */
    @Inject
    Calendar calendar;

    private MainActivityComponent component;
    private Context ctx;
    /**
     * Start of the current timing interval in System.nanoTime() units; onResume resets it and
     * updateTimer resets it after each flush.
     */
    private long startTimer;
    /**
     * Set true in prepareGoogle as soon as the client is built, before any connection result;
     * onConnectionFailed clears it, which is why submitScore and openLeaderboard also require
     * isConnected().
     */
    private boolean isLoggedIn = false;
    private DialogFragment activeDialog;

    private final static int REQUEST_LEADERBOARD = 1;
    /**
     * Public leaderboard id used by submitScore and openLeaderboard.
     */
    public final static String LEADERBOARD_ID =  "YOUR_LEADERBOARD_ID";


    /**
     * Created lazily by prepareGoogle; on a first launch it stays null until prepareGoogle or
     * getGoogleApiClient runs.
     */
    private GoogleApiClient googleApiClient;

    @OnClick(R.id.activity_main_toolbar_xp_rl)
    public void onToolbarXP() {
        switchToFragment(FragmentIds.FRAGMENT_ACHIEVEMENTS, null);
    }

    @OnClick(R.id.activity_main_note_rl)
    public void onNoteShop() {
        switchToFragment(FragmentIds.FRAGMENT_SHOP, null);
    }

    @OnClick(R.id.activity_main_diamond_rl)
    public void onDiamondShop() {
        switchToFragment(FragmentIds.FRAGMENT_SHOP, null);
    }

    @OnClick(R.id.activity_main_back_btn)
    public void onBackToKeyboard() {
        // Closes the whole activity instead of popping the fragment back stack.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView so the bound ids exist; a missing required view throws here.
        ButterKnife.bind(this);

        // Must run before anything below that reads mFragmentManager or calendar, including
        // initNotification and the first fragment transaction.
        initializeInjections();

        AdMobLoader.newInstance(this);

        AchievementCollection.init();
        LevelsCollection.init();
        DailyRewardCollection.init();

        SharedPrefsProvider.getInstance(getApplicationContext());
        // Made with this activity before the daily check can make it with the keyboard's context,
        // so unlocks can show their dialog here.
        AchievementSession.getInstance(this);
        ctx = this;
        // Keeps the display awake and hides the status bar while the activity is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initNotification();
        setupToolbar();

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(getApplication());

        // HIGHSCORES is a one-shot request to open the leaderboard; clearing it means a later
        // onCreate starts at the menu again.
        if (Flags.HIGHSCORES) {
            Flags.HIGHSCORES = false;
            mFragmentManager.beginTransaction().replace(R.id.activity_main_fragment_container, new LeaderboardFragment(), "1003").commit();
        } else {
            mFragmentManager.beginTransaction().replace(R.id.activity_main_fragment_container, new MenuFragment(), "1001").commit();
            // On a first launch the welcome dialog is shown and prepareGoogle is not called on
            // this path; on later launches Google sign-in starts immediately.
            if (!Session.getInstance(ctx).getWelcomeDialog()) {
                // ctx was set to this above, so the cast to MainActivity always succeeds.
                WelcomeDialogFragment.newInstance(ctx).show(((MainActivity) ctx).getSupportFragmentManager(), "2002");
            }else{
                prepareGoogle();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, so the reward dialog appears each time the session still
        // reports it as due.
        if (Session.getInstance(ctx).getShowDailyReward()) {
            DailyRewardDialogFragment.newInstance(ctx).show(((MainActivity) ctx).getSupportFragmentManager(), "2003");
        }

        // Opens a new timing interval; time spent paused is not credited because onPause already
        // flushed the previous interval.
        startTimer = System.nanoTime();

        AdMobLoader.getInstance().loadAdBanner(admobRl);
        // Showing a fragment dialog after the state has been saved throws IllegalStateException,
        // which is logged so the rest of resume is unaffected.
        try {
            checkDialogs();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each flag is cleared before its dialog is shown, so a throwing show() does not cause the
     * dialog to appear again on the next resume. An ACHIEVEMENT_ID of -1 means there is no
     * achievement to show, and the id is reset to -1 whether or not a dialog was shown.
     */
    private void checkDialogs() throws java.lang.IllegalStateException {
        if (Flags.ACHIEVEMENT_DIALOG) {
            Flags.ACHIEVEMENT_DIALOG = false;
            if (Flags.ACHIEVEMENT_ID != -1) {
                AchievementDialogFragment.newInstance(ctx, Flags.ACHIEVEMENT_ID).show(((MainActivity) ctx).getSupportFragmentManager(), "2004");
            }
            Flags.ACHIEVEMENT_ID = -1;
        }
        if (Flags.LEVEL_DIALOG) {
            Flags.LEVEL_DIALOG = false;
            LevelDialogFragment.newInstance(ctx).show(((MainActivity) ctx).getSupportFragmentManager(), "2006");
        }
    }

    /**
     * Blocks the back button first so onBackPressed cannot act while the ad is handled. When an
     * interstitial is loaded, it logs a show event, pops the top screen, shows the ad and unblocks
     * back when the ad closes or fails. When none is loaded, it unblocks at once and logs a no-ad
     * event.
     */
    public void showAd() {
        Flags.BACK_BUTTON_BLOCKED = true;
        if (AdMobLoader.getInstance().isInterstitialLoaded()) {
            GoogleAnalytics.getInstance(ctx)
                    .newTracker(R.xml.app_tracker)
                    .send(new HitBuilders.EventBuilder()
                            .setCategory("Category: AD")
                            .setAction("FullInTilesShow")
                            .build());

            InterstitialAd ad = AdMobLoader.getInstance().getInterstitialAd();
            if (ad != null) {
                // popBackStack is asynchronous, so the top screen is removed when the fragment
                // manager next runs pending transactions, not before ad.show().
                mFragmentManager.popBackStack();
                ad.show();
                ad.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        Flags.BACK_BUTTON_BLOCKED = false;
                        // Requests the next interstitial so a later showAd can find one already
                        // loaded.
                        AdMobLoader.getInstance().requestInterstitialAd();
                        GoogleAnalytics.getInstance(ctx)
                                .newTracker(R.xml.app_tracker)
                                .send(new HitBuilders.EventBuilder()
                                        .setCategory("Category: AD")
                                        .setAction("FullInTiles")
                                        .build());
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        Flags.BACK_BUTTON_BLOCKED = false;
                        GoogleAnalytics.getInstance(ctx)
                                .newTracker(R.xml.app_tracker)
                                .send(new HitBuilders.EventBuilder()
                                        .setCategory("Category: AD")
                                        .setAction("FullInTilesNoAd")
                                        .build());
                    }
                });
            }
        } else {
            Flags.BACK_BUTTON_BLOCKED = false;
            GoogleAnalytics.getInstance(ctx)
                    .newTracker(R.xml.app_tracker)
                    .send(new HitBuilders.EventBuilder()
                            .setCategory("Category: AD")
                            .setAction("FullInTilesNoAd")
                            .build());
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Flushes the play time of the interval that is ending, then saves achievement progress so
        // it survives the process being killed.
        updateTimer();
        AchievementSession.getInstance(ctx).saveState();
    }

    @Override
    public void onBackPressed() {
        // While an ad holds the block, back presses are ignored. On the menu, back asks to quit.
        // During a running game, it pauses the piano view and hands the same view to the pause
        // dialog so it can resume it. Any other case falls back to the default pop or finish.
        if (!Flags.BACK_BUTTON_BLOCKED) try {
            if (mFragmentManager.findFragmentById(R.id.activity_main_fragment_container) instanceof MenuFragment) {
                QuitDialogFragment.newInstance(ctx).show(mFragmentManager, "2007");
            } else if (mFragmentManager.findFragmentById(R.id.activity_main_fragment_container) instanceof GameFragment && ((GameFragment) mFragmentManager.findFragmentById(R.id.activity_main_fragment_container)).getPianoView().isRunning()) {
                ((GameFragment) mFragmentManager.findFragmentById(R.id.activity_main_fragment_container)).getPianoView().pause();
                PauseDialogFragment.newInstance(((GameFragment) mFragmentManager.findFragmentById(R.id.activity_main_fragment_container)).getPianoView()).show(mFragmentManager, "2008");
            } else {
                super.onBackPressed();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void initializeInjections() {
        // Builds the component from the activity and application modules; inject() then fills the
        // four @Inject fields.
        this.component = DaggerMainActivityComponent.builder()
                .mainActivityModule(new MainActivityModule(this))
                .applicationModule(new ApplicationModule(getApplication()))
                .build();
        this.component.inject(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of startActivityForResult calls made by the activity, such as openLeaderboard
        // with request code 0, arrive here rather than in a fragment, so they are forwarded to
        // whichever fragment is currently in the container.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_main_fragment_container);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    private void initNotification() {
        Intent notificationIntent = new Intent(this, NotifyReceiver.class);
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on each launch, so
        // setRepeating replaces the earlier alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day. RTC_WAKEUP wakes the device, and a start
        // time already in the past fires right away.
        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 24 * 60 * 60 * 1000, pendingIntent);
    }

    /**
     * Public so other screens can refresh the XP bar and the diamond and note counters after they
     * change.
     */
    public void setupToolbar() {
        LevelSession.getInstance(this).setupProgress(xpPb, xpTv);
        Diamond.getInstance(this).setupProgress(diamondTv);
        NoteCash.getInstance(this).setupProgress(noteTv);
    }

    /**
     * Credits only whole seconds. For example, 2,750,000,000 ns elapsed gives 2.75, which intValue
     * truncates to 2. The 0.75 s remainder is dropped because startTimer is reset to now.
     */
    private void updateTimer() {
        long endTimer = System.nanoTime();
        Double delta = (endTimer - startTimer) / (1000000000.0);
        int time = delta.intValue();
        AchievementSession.getInstance(this).increaseTimer(time);
        startTimer = System.nanoTime();
    }

    public void switchToFragment(int fragmentID, Bundle bundle) {
        // Flushes the time spent on the screen being left before the new screen starts its
        // interval.
        updateTimer();
        Fragment mFragment = null;
        try {
            // Each known id creates a fresh fragment and logs an analytics entry event; an unknown
            // id leaves mFragment null.
            switch (fragmentID) {
                case FragmentIds.FRAGMENT_MENU:
                    mFragment = new MenuFragment();
                    GoogleAnalytics.getInstance(this)
                            .newTracker(R.xml.app_tracker)
                            .send(new HitBuilders.EventBuilder()
                                    .setCategory("Category: SONGS")
                                    .setAction("entry songs fragment")
                                    .build());
                    break;
                case FragmentIds.FRAGMENT_GAME:
                    mFragment = new GameFragment();
                    GoogleAnalytics.getInstance(this)
                            .newTracker(R.xml.app_tracker)
                            .send(new HitBuilders.EventBuilder()
                                    .setCategory("Category: GAME")
                                    .setAction("entry game fragment")
                                    .build());
                    break;
                case FragmentIds.FRAGMENT_ACHIEVEMENTS:
                    mFragment = new AchievementsFragment();
                    GoogleAnalytics.getInstance(this)
                            .newTracker(R.xml.app_tracker)
                            .send(new HitBuilders.EventBuilder()
                                    .setCategory("Category: ACHIEVEMENTS")
                                    .setAction("entry achievement fragment")
                                    .build());
                    break;
                case FragmentIds.FRAGMENT_SHOP:
                    mFragment = new ShopFragment();
                    GoogleAnalytics.getInstance(this)
                            .newTracker(R.xml.app_tracker)
                            .send(new HitBuilders.EventBuilder()
                                    .setCategory("Category: SHOP")
                                    .setAction("entry shop fragment")
                                    .build());
                    break;
                case FragmentIds.FRAGMENT_LEADERBOARD:
                    mFragment = new LeaderboardFragment();
                    GoogleAnalytics.getInstance(this)
                            .newTracker(R.xml.app_tracker)
                            .send(new HitBuilders.EventBuilder()
                                    .setCategory("Category: LEADERBOARD")
                                    .setAction("entry leaderboard fragment")
                                    .build());
                    break;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Arguments are attached only when a bundle was given, as in autoStartSong.
        if (bundle != null && mFragment != null) {
            mFragment.setArguments(bundle);
        }
        try {
            // Every screen except the menu is pushed onto the back stack so back returns to the
            // previous screen. The menu replaces the current screen without a stack entry. The tag
            // is the numeric id as text.
            if (!(mFragment instanceof MenuFragment)) {
                mFragmentManager.beginTransaction().replace(R.id.activity_main_fragment_container, mFragment, fragmentID + "").addToBackStack(MenuFragment.class.getName()).commit();
            } else {
                mFragmentManager.beginTransaction().replace(R.id.activity_main_fragment_container, mFragment, fragmentID + "").commit();
            }
        } catch (java.lang.IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys always adjust STREAM_MUSIC and show the system volume UI, and returning true
        // consumes the key. If the adjustment throws SecurityException, the key falls back to
        // default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                try {
                    mVOLUME.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                } catch (SecurityException e) {
                    e.printStackTrace();
                    return super.onKeyDown(keyCode, event);
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                try {
                    mVOLUME.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                } catch (SecurityException e) {
                    e.printStackTrace();
                    return super.onKeyDown(keyCode, event);
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * The three welcome helpers each start the game screen directly with one fixed song path.
     */
    public void playHardWelcome() {
        autoStartSong("Songs/2_004_50_1-Hanon@noauthor.mid");
    }

    public void learnWelcome() {
        autoStartSong("Songs/1_001_30_1-A hunting we go@noauthor.mid");
    }

    public void playWelcome() {
        autoStartSong("Songs/1_009_30_1-Sad Songs@noauthor.mid");
    }

    private void autoStartSong(String path) {
        Bundle bundle = new Bundle();
        // The path travels under the key "SongPath" in the game fragment's arguments.
        bundle.putString("SongPath", path);
        switchToFragment(FragmentIds.FRAGMENT_GAME, bundle);
    }

    public ImageButton getBackBtn() {
        return backBtn;
    }

    /**
     * Keeps the most recent dialog and also appends it to the injected list.
     */
    public void setActiveDialog(DialogFragment activeDialog) {
        try {
            this.activeDialog = activeDialog;
            dialogs.add(this.activeDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live list, so callers' changes affect what this activity holds.
     */
    public ArrayList<DialogFragment> getDialogs() {
        return dialogs;
    }

    public RelativeLayout getAdmob() {
        return admobRl;
    }

    /**
     * The score is dropped, not queued, unless sign-in was started and the client is connected.
     */
    public void submitScore(int score) {
        if (isLoggedIn && googleApiClient != null && googleApiClient.isConnected()) {
            Games.Leaderboards.submitScore(googleApiClient, LEADERBOARD_ID, score);
        }
    }


    /**
     * Builds the client only once. enableAutoManage connects and disconnects it with this
     * activity's lifecycle and sends unresolved connection failures to onConnectionFailed.
     * isLoggedIn becomes true before any connection result, and the start-point dialog is shown
     * unless the session says play started from the tiles mode.
     */
    public void prepareGoogle() {
        if(googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this)
                    .enableAutoManage(this, this)
                    .addApi(Games.API).addScope(Games.SCOPE_GAMES)
                    .build();
        }

        isLoggedIn = true;

        if (!Session.getInstance(this).getStartFromPianotiles()) {
            StartPointDialogFragment.newInstance(ctx).show(((MainActivity) ctx).getSupportFragmentManager(), "2011");
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        isLoggedIn = false;
    }

    /**
     * Opens the public all-time leaderboard only when connected; the result comes back through
     * onActivityResult with request code 0.
     */
    public void openLeaderboard() {
        if (isLoggedIn && googleApiClient != null && googleApiClient.isConnected()) {
            startActivityForResult(Games.Leaderboards.getLeaderboardIntent(googleApiClient,LEADERBOARD_ID, LeaderboardVariant.TIME_SPAN_ALL_TIME , LeaderboardVariant.COLLECTION_PUBLIC), 0);
        }
    }

    public GoogleApiClient getGoogleApiClient() {
        // Lazily creates the client, so calling this getter can also show the start-point dialog
        // through prepareGoogle.
        if(googleApiClient == null) {
            prepareGoogle();
        }
        return googleApiClient;
    }
}
