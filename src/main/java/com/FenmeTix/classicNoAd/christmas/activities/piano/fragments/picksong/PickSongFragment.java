/*
 * Shows a song list in a RecyclerView for whichever category tab is active: four difficulty
 * levels, recordings, downloads or favourites. Each tab builds a new PickSongLoader and runs it to
 * fill the shared adapter. The fragment is the listener for the list adapter and several dialogs.
 * A learn pick opens LearningModeActivity directly. A play or listen pick first goes through the
 * difficulty dialog, with the path and mode held in fields until onDifficultyPicked. Downloaded
 * songs instead go through the melody-line dialog, which ends in onMelody. A numbered tutorial
 * overlay, driven by tutorialShow and tutorialCounter, blocks tab switches and song actions while
 * it is shown.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.classicNoAd.christmas.PianoApplication;
import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.classicNoAd.christmas.activities.modes.learningmode.LearningModeActivity;
import com.FenmeTix.classicNoAd.christmas.activities.modes.listenmode.ListenModeActivity;
import com.FenmeTix.classicNoAd.christmas.activities.modes.playmode.PlayModeActivity;
import com.FenmeTix.classicNoAd.christmas.activities.piano.PianoActivity;
import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.adapters.DownloadSongAdapter;
import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.adapters.PickSongListAdapter;
import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.dialogs.BuySongDialogFragment;
import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.dialogs.ChooseMelodyLineDialogFragment;
import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.dialogs.CloseTutorialDialogFragment;
import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.dialogs.DeleteSongDialogFragment;
import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.dialogs.PickDifficultyDialogFragment;
import com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.dialogs.SendErrorDialogFragment;
import com.FenmeTix.classicNoAd.christmas.dagger.di.Others.FragmentsModule;
import com.FenmeTix.classicNoAd.christmas.dagger.di.fragments.DaggerPickSongFragmentComponent;
import com.FenmeTix.classicNoAd.christmas.dagger.di.fragments.PickSongFragmentComponent;
import com.FenmeTix.classicNoAd.christmas.dagger.di.fragments.PickSongFragmentModule;
import com.FenmeTix.classicNoAd.midilib.MidiFile;
import com.FenmeTix.globals.FragmentsIds;
import com.FenmeTix.globals.Global;
import com.FenmeTix.keyboard.utils.KeyboardUtil;
import com.FenmeTix.preferences.Cash;
import com.FenmeTix.preferences.Session;
import com.FenmeTix.preferences.achievements.AchievementsCollection;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

public class PickSongFragment extends Fragment implements PickSongListAdapter.ElementListener,
        BuySongDialogFragment.BoughtListener, PickDifficultyDialogFragment.DifficultyListener, DeleteSongDialogFragment.DeletedListener,
        DownloadSongAdapter.DownloadListener, ChooseMelodyLineDialogFragment.ChooseListener,CloseTutorialDialogFragment.TutorialListener{
    /**
     * The views from here to searchTutorialIb are filled by ButterKnife.bind in onCreateView, so
     * they are unset before that call.
     */
    @BindView(R.id.pick_song_fragment_rv)
    RecyclerView mSongsList;

    @BindView(R.id.pick_song_fragment_cash_ballance_tv)
    TextView mCashBalanceTV;

    @BindView(R.id.pick_song_fragment_pro_label_ib)
    ImageButton proLabel;

    @BindView(R.id.pick_song_fragment_very_easy_label_ib)
    ImageButton veryEasyLabel;

    @BindView(R.id.pick_song_fragment_easy_label_ib)
    ImageButton easyLabel;

    @BindView(R.id.pick_song_fragment_normal_label_ib)
    ImageButton normalLabel;

    @BindView(R.id.pick_song_fragment_records_label_ib)
    ImageButton mySongsLabel;

    @BindView(R.id.pick_song_fragment_downloads_label_ib)
    ImageButton downloadsLabel;

    @BindView(R.id.pick_song_fragment_favourites_label_ib)
    ImageButton favouritesLabel;

    /**
     * Visible only while the very-easy tab is active: resetLabel hides it and prepareVeryEasyLabel
     * shows it again.
     */
    @BindView(R.id.pick_song_fragment_background_colorer_iv)
    ImageView cornerColorer;

    @BindView(R.id.toolbar_pick_song_btn)
    ImageButton pickSongBtn;

    /**
     * The tutorial hint buttons from here down are shown one at a time by setupTutorial and hidden
     * together by onTutorialClose.
     */
    @BindView(R.id.pick_song_fragment_tutorial_close_ib)
    ImageButton closeTutorialIb;

    @BindView(R.id.pick_song_fragment_tutorial_next_ib)
    ImageButton nextTutorialIb;

    @BindView(R.id.pick_song_fragment_tutorial_nav_ll)
    LinearLayout navTutorialLl;

    @BindView(R.id.pick_song_fragment_tutorial_achievements_ib)
    ImageButton achievementTutorialIb;

    @BindView(R.id.pick_song_fragment_tutorial_addfav_ib)
    ImageButton addFavTutorialIb;

    @BindView(R.id.pick_song_fragment_tutorial_downloads_ib)
    ImageButton downloadTutorialIb;

    @BindView(R.id.pick_song_fragment_tutorial_favlist_ib)
    ImageButton favListTutorialIb;

    @BindView(R.id.pick_song_fragment_tutorial_modes_ib)
    ImageButton modesTutorialIb;

    @BindView(R.id.pick_song_fragment_tutorial_rec_ib)
    ImageButton recListTutorialIb;

    @BindView(R.id.pick_song_fragment_tutorial_report_ib)
    ImageButton reportTutorialIv;

    @BindView(R.id.pick_song_fragment_tutorial_levels_ib)
    ImageButton levelsTutorialIb;

    @BindView(R.id.pick_song_fragment_tutorial_search_ib)
    ImageButton searchTutorialIb;

    /**
     * Injected in onCreate. Every ((PianoActivity) ctx) cast here needs it to be the hosting
     * PianoActivity, or a ClassCastException is thrown.
     */
    @Inject
    Context ctx;

    /**
     * Dismissed when decodeAndSaveNewSong finishes its background write.
     */
    @Inject
    ProgressDialog progressDialog;

    /**
     * Receives analytics events for learn, play, listen and melody-line picks.
     */
    @Inject
    Tracker mTracker;

    /**
     * Handed to every PickSongLoader. onSongBought replaces it with whatever adapter the current
     * loader holds.
     */
    PickSongListAdapter adapter;

    /**
     * Kept so that dismissDialog can close the most recent difficulty dialog.
     */
    private PickDifficultyDialogFragment difficultyDialog;

    /**
     * The song picked in onPlaySongPick or onListenSongPick, read later by onDifficultyPicked
     * after the user chooses a difficulty.
     */
    private String filePath;

    /**
     * Created lazily by clearFilesList. onCreateView reaches that method through
     * prepareVeryEasyLabel, so the list exists before any deletion callback.
     */
    private ArrayList<String> filesList;

    /**
     * The loader for the current tab. Each tab switch replaces it with a fresh instance before
     * calling execute.
     */
    private PickSongLoader loader;

    /**
     * Set to this fragment itself in onAttach.
     */
    private DownloadSongAdapter.DownloadListener callback;

    private PickSongFragmentComponent component;

    /**
     * Chooses which activity onDifficultyPicked starts.
     */
    private enum MODE{
        PLAY,LISTEN
    }
    /**
     * Any value other than PLAY, including null, makes onDifficultyPicked start listen mode.
     */
    private MODE currentMode;

    /**
     * When true, onSongDeleted reloads the favourites tab once and then clears the flag.
     */
    private boolean refreshFavouritesList = false;
    /**
     * While true, the tab handlers and the song-action callbacks return without acting.
     * showTutorial sets it from Session, and onTutorialClose clears it.
     */
    private boolean tutorialShow = false;

    /**
     * The current tutorial step, 1 to 10, as rendered by setupTutorial. onTutorialAgain resets it
     * to 1.
     */
    private int tutorialCounter = 1;


    @OnClick(R.id.piano_activity_credits_ib)
    public void onCreditsBtnClick(){
        ((PianoActivity)ctx).switchFragment(FragmentsIds.FRAG_CREDITS);
    }

    @OnClick(R.id.pick_song_fragment_tutorial_next_ib)
    public void onClickNextTutorial(){
        // Next does nothing unless the tutorial is showing. Otherwise it advances one step and
        // redraws.
        if(tutorialShow) {
            tutorialCounter++;
            setupTutorial();
        }
    }

    @OnClick(R.id.pick_song_fragment_tutorial_close_ib)
    public void onClickCloseTutorial(){
        // The dialog reports back through onTutorialClose or onTutorialAgain. Step 10 opens the
        // same dialog with true instead of false.
        CloseTutorialDialogFragment.newInstance(ctx,this,false).show(((PianoActivity) ctx).getSupportFragmentManager(), Global.CLOSE_TUTORIAL_TAG);
    }


    @OnClick(R.id.toolbar_menu_btn)
    public void backToMenu(){
        // The menu button goes back through the activity's normal back handling.
        getActivity().onBackPressed();
    }

    @OnClick(R.id.toolbar_pick_instrument_btn)
    public void onPickInstrumentButtonClick(){
        ((PianoActivity)getActivity()).switchFragment(FragmentsIds.FRAG_PICK_INSTRUMENT);
    }

    @OnClick(R.id.toolbar_playback_btn)
    public void openPlaybackFragment(){
        ((PianoActivity)getActivity()).switchFragment(FragmentsIds.FRAG_PLAYBACK_PLAYER);
    }

    @OnClick(R.id.toolbar_background_music_btn)
    public void onBackgroundMusicBtnClick(){
        ((PianoActivity)getActivity()).switchFragment(FragmentsIds.FRAG_PICK_BACKGROUND_MUSIC);
    }

    @OnClick(R.id.toolbar_pianotiles_music_btn)
    public void onPianoTiles(){
        ((PianoActivity)getActivity()).onPianoTiles();
    }

    @OnClick(R.id.pick_song_fragment_very_easy_label_ib)
    public void onVeryEasyBtnClick(){
        // The tab handlers below all follow one order: build a loader for the source, reset all
        // tabs to inactive, activate this tab, clear filesList, then execute the loader.
        if(!tutorialShow) {
            prepareVeryEasyLabel();
        }
    }

    @OnClick(R.id.pick_song_fragment_easy_label_ib)
    public void onEasyBtnClick(){
        if(!tutorialShow) {
            loader = new PickSongLoader(ctx, Global.SONGS_EASY_ASSETS, this, adapter, mSongsList, ListType.LEVEL_MODE, null);
            resetLabel();
            Picasso.with(getContext()).load(Global.EASY_ACTIVE).placeholder(Global.EASY_ACTIVE).into(easyLabel);
            setBackgroundLabel(easyLabel);
            clearFilesList();
            loader.execute();
        }
    }

    @OnClick(R.id.pick_song_fragment_normal_label_ib)
    public void onNormalBtnClick(){
        if(!tutorialShow) {
            loader = new PickSongLoader(ctx, Global.SONGS_NORMAL_ASSETS, this, adapter, mSongsList, ListType.LEVEL_MODE, null);
            resetLabel();
            Picasso.with(getContext()).load(Global.NORMAL_ACTIVE).placeholder(Global.NORMAL_ACTIVE).into(normalLabel);
            setBackgroundLabel(normalLabel);
            clearFilesList();
            loader.execute();
        }
    }

    @OnClick(R.id.pick_song_fragment_pro_label_ib)
    public void onHardBtnClick(){
        if(!tutorialShow) {
            loader = new PickSongLoader(ctx, Global.SONGS_HARD_ASSETS, this, adapter, mSongsList, ListType.LEVEL_MODE, null);
            resetLabel();
            Picasso.with(getContext()).load(Global.PRO_ACTIVE).placeholder(Global.PRO_ACTIVE).into(proLabel);
            setBackgroundLabel(proLabel);
            clearFilesList();
            loader.execute();
        }
    }

    @OnClick(R.id.pick_song_fragment_records_label_ib)
    public void onRecordsClick(){
        if(!tutorialShow) {
            // Recordings come from the record directory rather than assets, and use the RECORD
            // list type.
            loader = new PickSongLoader(ctx, Global.RECORD_FILE_DIRECTORY, this, adapter, mSongsList, ListType.RECORD, null);
            resetLabel();
            Picasso.with(getContext()).load(Global.RECORD_ACTIVE).placeholder(Global.RECORD_ACTIVE).into(mySongsLabel);
            setBackgroundLabel(mySongsLabel);
            clearFilesList();
            loader.execute();
        }
    }

    @OnClick(R.id.pick_song_fragment_downloads_label_ib)
    public void onDownloadsClick(){
        if(!tutorialShow) {
            // Unlike the other tabs, the downloads tab does not clear filesList before loading.
            prepareDownloadLabel();
        }
    }

    @OnClick(R.id.pick_song_fragment_favourites_label_ib)
    public void onFavoritesClick(){
        if(!tutorialShow) {
            // The favourites loader gets a null path, so only the FAVOURITE list type sets it
            // apart.
            loader = new PickSongLoader(ctx, null, this, adapter, mSongsList, ListType.FAVOURITE, null);
            resetLabel();
            Picasso.with(getContext()).load(Global.FAVOURITES_ACTIVE).placeholder(Global.FAVOURITES_ACTIVE).into(favouritesLabel);
            setBackgroundLabel(favouritesLabel);
            clearFilesList();
            loader.execute();
        }
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        try {
            // The listener reference is this fragment, so no cast of the host is involved here.
            callback=this;
        } catch (ClassCastException e) {
            throw new ClassCastException(ctx.toString()+Global.NO_LISTENER);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dagger injection must run here, before onCreateView uses ctx for the layout manager and
        // the loaders.
        initializeInjections();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pick_song,container,false);
        // Views must be bound before the layout manager and labels below touch them.
        ButterKnife.bind(this,view);


        mSongsList.setLayoutManager(new LinearLayoutManager(ctx,LinearLayoutManager.VERTICAL,false));
        // The very-easy tab is the default every time the view is created.
        prepareVeryEasyLabel();

        // Dims the toolbar's pick-song button to 30% opacity.
        pickSongBtn.setAlpha(0.3f);

        ((PianoActivity) getActivity()).buttonClicked=false;

        // Runs after prepareVeryEasyLabel, so that first load sees the earlier tutorialShow value.
        // On a fresh fragment that value is false, so no tutorial label is passed. The true
        // argument counts this view creation in Session.
        showTutorial(true);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        PianoApplication.getInstance().trackScreenView("PickSong Fragment");
        // The balance is refreshed on every resume so changes made elsewhere show up.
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

    private void initializeInjections(){
        // Builds the component from modules that wrap this fragment, then injects its @Inject
        // fields.
        component = DaggerPickSongFragmentComponent.builder().
                pickSongFragmentModule(new PickSongFragmentModule(this))
                .fragmentsModule(new FragmentsModule(this)).build();
        component.inject(this);
    }

    private void prepareVeryEasyLabel(){
        ImageButton tutLevelLabel = null;

        // The level hint button goes to the loader only during tutorial steps 1 and 2.
        if(tutorialShow&&tutorialCounter<3){
            tutLevelLabel = levelsTutorialIb;
        }
        loader = new PickSongLoader(ctx, Global.SONGS_VERYEASY_ASSETS, this, adapter, mSongsList, ListType.LEVEL_MODE, tutLevelLabel);
        resetLabel();
        Picasso.with(getContext()).load(Global.VERY_EASY_ACTIVE).placeholder(Global.VERY_EASY_ACTIVE).into(veryEasyLabel);
        setBackgroundLabel(veryEasyLabel);
        clearFilesList();
        // Set after resetLabel, which hid it, so the corner colour belongs only to this tab.
        cornerColorer.setVisibility(View.VISIBLE);
        loader.execute();
    }

    private void prepareDownloadLabel(){
        loader = new PickSongLoader(ctx, Global.DOWNLOAD_MIDI_DIRECTORY, this, adapter, mSongsList, ListType.DOWNLOAD, null);
        resetLabel();
        Picasso.with(getContext()).load(Global.DOWNLOAD_ACTIVE).placeholder(Global.DOWNLOAD_ACTIVE).into(downloadsLabel);
        setBackgroundLabel(downloadsLabel);
        loader.execute();
    }

    private void prepareDownloadLabelTutorial(){
        // The tutorial variant lists example assets with the EXAMPLE type and the report hint
        // button, instead of the user's download directory.
        loader = new PickSongLoader(ctx, Global.SONGS_EXAMPLE_ASSETS, this, adapter, mSongsList, ListType.EXAMPLE, reportTutorialIv);
        resetLabel();
        Picasso.with(getContext()).load(Global.DOWNLOAD_ACTIVE).placeholder(Global.DOWNLOAD_ACTIVE).into(downloadsLabel);
        setBackgroundLabel(downloadsLabel);
        loader.execute();
    }

    /**
     * Base64 decoding runs on the calling thread, while MIDI parsing and writing run in the
     * background. The output name is name + PAGEID_EXTENSION + id + MIDI_NOTES_EXTENSION, the same
     * pattern isSongDownloaded looks for. For example, name "Carol" with id 12 becomes "Carol" +
     * PAGEID_EXTENSION + "12" + MIDI_NOTES_EXTENSION.
     */
    private void decodeAndSaveNewSong(String song, final String name, final int id) throws UnsupportedEncodingException {
        final byte [] bytearray = Base64.decode(song, Base64.DEFAULT);
        AsyncTask<Void,Boolean,Boolean> asyncTask = new AsyncTask<Void, Boolean, Boolean>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                MidiFile midi = null;
                try {
                    // If parsing throws, midi stays null and the write below is skipped.
                    midi = new MidiFile(new ByteArrayInputStream(bytearray));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                    File output = new File(ctx.getFilesDir().getPath() + File.separator + Global.DOWNLOAD_MIDI_DIRECTORY, name+Global.PAGEID_EXTENSION+id+Global.MIDI_NOTES_EXTENSION);
                    if(midi!=null) {
                        try {
                            midi.writeToFile(output);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                // The Boolean result is not set. onPostExecute ignores it.
                return null;
            }

            @Override
            protected void onPostExecute(Boolean s) {
                // Runs on the UI thread: it closes the progress dialog and clears the global
                // loading flag before the toast.
                progressDialog.dismiss();
                Global.IS_LOADING=false;
                Toast.makeText(ctx, getResources().getString(R.string.download_song_ok),Toast.LENGTH_SHORT).show();
                super.onPostExecute(s);
            }
        };
        asyncTask.execute();
    }

    private void setBackgroundLabel(ImageButton label){
        // View.setBackground needs API 16 (JELLY_BEAN). Older devices get a plain colour instead
        // of the framed drawable.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            label.setBackground(ContextCompat.getDrawable(ctx, R.drawable.borderframe_label_background));
        }
        else {
            label.setBackgroundColor(ContextCompat.getColor(ctx,R.color.backgroundLabel));
        }
    }

    /**
     * Hides the soft keyboard and the corner colorer, then sets every tab to its inactive image
     * and plain background. Callers then activate one tab.
     */
    private void resetLabel(){
        KeyboardUtil.hideKeyboard(getActivity(),getView());
        cornerColorer.setVisibility(View.INVISIBLE);
        Picasso.with(getContext()).load(Global.VERY_EASY_INACTIVE).placeholder(Global.VERY_EASY_INACTIVE).into(veryEasyLabel);
        Picasso.with(getContext()).load(Global.EASY_INACTIVE).placeholder(Global.EASY_INACTIVE).into(easyLabel);
        Picasso.with(getContext()).load(Global.NORMAL_INACTIVE).placeholder(Global.NORMAL_INACTIVE).into(normalLabel);
        Picasso.with(getContext()).load(Global.PRO_INACTIVE).placeholder(Global.PRO_INACTIVE).into(proLabel);
        Picasso.with(getContext()).load(Global.RECORD_INACTIVE).placeholder(Global.RECORD_INACTIVE).into(mySongsLabel);
        Picasso.with(getContext()).load(Global.DOWNLOAD_INACTIVE).placeholder(Global.DOWNLOAD_INACTIVE).into(downloadsLabel);
        Picasso.with(getContext()).load(Global.FAVOURITES_INACTIVE).placeholder(Global.FAVOURITES_INACTIVE).into(favouritesLabel);

        veryEasyLabel.setBackgroundColor(getResources().getColor(R.color.background));
        easyLabel.setBackgroundColor(getResources().getColor(R.color.background));
        normalLabel.setBackgroundColor(getResources().getColor(R.color.background));
        proLabel.setBackgroundColor(getResources().getColor(R.color.background));
        mySongsLabel.setBackgroundColor(getResources().getColor(R.color.background));
        downloadsLabel.setBackgroundColor(getResources().getColor(R.color.background));
        favouritesLabel.setBackgroundColor(getResources().getColor(R.color.background));
    }

    private void clearFilesList(){
        // Makes the list on first use, so callers may rely on it being non-null afterwards.
        if(filesList == null) filesList = new ArrayList<>();
        filesList.clear();
    }

    private void showTutorial(boolean count){
        // Only onCreateView passes true. Replaying through onTutorialAgain does not count.
        if(count) Session.getInstance(ctx).increaseTutorialCounter();

        // Once the session count reaches 4, the tutorial is marked as shown. Whether it still
        // appears is decided by Session.showTutorial below.
        if(Session.getInstance(ctx).getTutorialCounter()>=4){
            Log.i("TUTORIAL SHOWN",""+Session.getInstance(ctx).getTutorialCounter());
            Session.getInstance(ctx).setTutorialShown();
        }
        Log.i("COUNTER",""+Session.getInstance(ctx).getTutorialCounter());
        tutorialShow = Session.getInstance(ctx).showTutorial();
        if(tutorialShow) {
            // For the "pl" language the hint buttons get a separate drawable set. Other locales
            // keep the layout's images.
            if(Locale.getDefault().getLanguage().equals("pl"))
                setupImagesForTutorial();
            setupTutorial();
        }
    }

    /**
     * Builds the expected absolute path and compares it as an exact string with each file's
     * absolute path. It returns false when listFiles gives null, for example if the directory does
     * not exist. For example, ID 12 with "Carol" looks for
     * filesDir/DOWNLOAD_MIDI_DIRECTORY/"Carol" + PAGEID_EXTENSION + "12" + MIDI_NOTES_EXTENSION.
     */
    public boolean isSongDownloaded(int ID, String SongName){
        String lastName = "";
        boolean exist = false;
        File directory = new File(ctx.getFilesDir().getPath() + File.separator + Global.DOWNLOAD_MIDI_DIRECTORY);
        File[] filesInDirectory = directory.listFiles();
        if(filesInDirectory == null) return false;
        lastName = ctx.getFilesDir().getPath() + File.separator + Global.DOWNLOAD_MIDI_DIRECTORY+"/"+SongName+Global.PAGEID_EXTENSION+ID+Global.MIDI_NOTES_EXTENSION;

        for(File file : filesInDirectory){
            if (lastName.equals(file.getAbsolutePath())) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    @Override
    public void onDownloadClicked(int ID, String SongName) {
    }

    @Override
    public void onLearnSongPick(String filePath, ListType listType) {
        // Non-download songs open learning mode directly with melody -1. Downloaded songs go
        // through the melody-line dialog, which calls back onMelody with a chosen track.
        if(!tutorialShow) {
            AchievementsCollection.learnCounter++;
            mTracker.send(new HitBuilders.EventBuilder().setCategory("LearnSong").setAction(filePath).build());
            if (listType != ListType.DOWNLOAD) {
                Intent learningIntent = new Intent(ctx, LearningModeActivity.class);
                Bundle b = new Bundle();
                b.putString("song_file_name", filePath);
                b.putInt("song_melody", -1);
                learningIntent.putExtras(b);
                startActivity(learningIntent);
                getActivity().overridePendingTransition(0, 0);

                Global.ERROR_ID = -1;
            } else {
                ChooseMelodyLineDialogFragment.newInstance(ctx, filePath, this, GameMode.LEARN).show(((PianoActivity) ctx).getSupportFragmentManager(), Global.CHOOSE_TAG);
            }
        }
    }

    @Override
    public void onPlaySongPick(String filePath, ListType listType) {
        if(!tutorialShow) {
            AchievementsCollection.playCounter++;

            mTracker.send(new HitBuilders.EventBuilder().setCategory("PlaySong").setAction(filePath).build());

            if (listType != ListType.DOWNLOAD) {
                // Both fields must be set before the dialog is shown, because onDifficultyPicked
                // reads them when the user answers.
                this.filePath = filePath;
                this.currentMode = MODE.PLAY;

                difficultyDialog = PickDifficultyDialogFragment.newInstance(ctx, this);
                difficultyDialog.show(((PianoActivity) ctx).getSupportFragmentManager(), Global.DIFFICULTY_TAG);

                Global.ERROR_ID = -1;
            } else {
                ChooseMelodyLineDialogFragment.newInstance(ctx, filePath, this, GameMode.PLAY).show(((PianoActivity) ctx).getSupportFragmentManager(), Global.CHOOSE_TAG);
            }
        }
    }

    @Override
    public void onListenSongPick(String filePath, ListType listType) {
        if(!tutorialShow) {
            mTracker.send(new HitBuilders.EventBuilder().setCategory("ListenSong").setAction(filePath).build());
            if (listType != ListType.DOWNLOAD) {
                // Same hand-off as onPlaySongPick, but in LISTEN mode so the listen activity is
                // started later. Listen picks do not touch the achievement counters.
                this.filePath = filePath;
                this.currentMode = MODE.LISTEN;

                difficultyDialog = PickDifficultyDialogFragment.newInstance(ctx, this);
                difficultyDialog.show(((PianoActivity) ctx).getSupportFragmentManager(), Global.DIFFICULTY_TAG);

                Global.ERROR_ID = -1;
            } else {
                ChooseMelodyLineDialogFragment.newInstance(ctx, filePath, this, GameMode.LISTEN).show(((PianoActivity) ctx).getSupportFragmentManager(), Global.CHOOSE_TAG);
            }
        }
    }

    public void dismissDialog(){
        // The dialog is dismissed only if one exists and is visible, so it is safe to call at any
        // time.
        if(difficultyDialog!=null && difficultyDialog.isVisible()) difficultyDialog.dismiss();
    }

    @Override
    public void onDifficultyPicked(double difficulty) {
        if(!tutorialShow) {
            Intent intent = null;

            // This relies on currentMode from the last play or listen pick. A null mode falls
            // through to listen.
            if (currentMode == MODE.PLAY) {
                intent = new Intent(ctx, PlayModeActivity.class);
            } else {
                intent = new Intent(ctx, ListenModeActivity.class);
            }

            Bundle b = new Bundle();
            b.putString("song_file_name", filePath);
            // The chosen difficulty is passed on as is, and melody -1 marks that no single track
            // was picked.
            b.putDouble("song_difficulty", difficulty);
            b.putInt("song_melody", -1);
            intent.putExtras(b);

            startActivity(intent);
            getActivity().overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onSongBuy(String songName, String songID) {
        if(!tutorialShow) {
            BuySongDialogFragment.newInstance(ctx, songName, songID, this).show(((PianoActivity) ctx).getSupportFragmentManager(), Global.BUY_TAG);
        }
    }

    @Override
    public void onSongDelete(String songName, String filePath, ListType listType) {
        if(!tutorialShow) {
            // The dialog gets the list type and hands it back through onSongDeleted, which uses it
            // to reload the right tab.
            DeleteSongDialogFragment.newInstance(ctx, songName, filePath, this, listType).show(((PianoActivity) ctx).getSupportFragmentManager(), Global.DELETE_TAG);
        }
    }

    @Override
    public void onErrorClicked(int ID) {
        if(!tutorialShow) {
            SendErrorDialogFragment.newInstance(ID, ctx).show(((PianoActivity) ctx).getSupportFragmentManager(), "ReportDialog");
        }
    }

    @Override
    public void onSongDeleted(String filePath, ListType listType) {
        // Deletes the file if present and drops its path from filesList. It then reloads tabs
        // twice: first favourites (if the flag is set) or records, then the tab for listType. For
        // example, deleting a download with the flag false runs onRecordsClick and then
        // onDownloadsClick, so downloads end up active.
        File f = new File(filePath);
        try {
            if (f.exists()) {
                f.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        filesList.remove(f.getPath());

        if(refreshFavouritesList){
            onFavoritesClick();
            refreshFavouritesList=false;
        }
        else{
            onRecordsClick();
        }

        if(listType== ListType.DOWNLOAD){
            onDownloadsClick();
        }
        else if(listType== ListType.RECORD){
            onRecordsClick();
        }
        else if(listType== ListType.FAVOURITE){
            onFavoritesClick();
        }
    }

    @Override
    public void onSongBought() {
       // The adapter is taken from the current loader before refreshing, so the list redraws with
       // the bought state. The balance is re-read from Cash.
       adapter = loader.getAdapter();
       adapter.notifyDataSetChanged();
        mCashBalanceTV.setText(Cash.getInstance(ctx).cashString(mCashBalanceTV));
        Toast.makeText(ctx, ctx.getResources().getString(R.string.pick_song_fragment_song_bought), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMelody(int trackNumber,GameMode gameMode,String fileName) {
        if(!tutorialShow) {
            mTracker.send(new HitBuilders.EventBuilder().setCategory("SearchAPI").setAction("SearchUseSong").build());

            Bundle b = new Bundle();
            Intent intent = new Intent();
            if (gameMode == GameMode.LEARN) {
                intent = new Intent(ctx, LearningModeActivity.class);
                b.putString("song_file_name", fileName);
                intent.putExtras(b);
            } else if (gameMode == GameMode.PLAY) {
                intent = new Intent(ctx, PlayModeActivity.class);
                b.putString("song_file_name", fileName);
                b.putDouble("song_difficulty", 1.0);
            } else if (gameMode == GameMode.LISTEN) {
                intent = new Intent(ctx, ListenModeActivity.class);
                b.putString("song_file_name", fileName);
                b.putDouble("song_difficulty", 1);
            }
            b.putInt("song_melody", trackNumber);
            intent.putExtras(b);

            startActivity(intent);
            getActivity().overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onTutorialClose(boolean showAgain) {
        // With showAgain false the tutorial is marked shown in Session for good. If views are
        // unbound, the NullPointerException is swallowed, and tutorialShow keeps its old value
        // because it is set last.
        try {
            if(!showAgain) Session.getInstance(ctx).setTutorialShown();

            navTutorialLl.setVisibility(View.GONE);
            levelsTutorialIb.setVisibility(View.GONE);

            addFavTutorialIb.setVisibility(View.GONE);
            downloadTutorialIb.setVisibility(View.GONE);
            favListTutorialIb.setVisibility(View.GONE);
            modesTutorialIb.setVisibility(View.GONE);
            recListTutorialIb.setVisibility(View.GONE);
            searchTutorialIb.setVisibility(View.GONE);
            reportTutorialIv.setVisibility(View.GONE);
            achievementTutorialIb.setVisibility(View.GONE);
            tutorialShow = false;
        } catch (NullPointerException e){

        }

    }

    @Override
    public void onTutorialAgain() {
        // Restarts at step 1 without raising the session counter.
        tutorialCounter=1;
        showTutorial(false);
    }

    /**
     * Each step hides the previous hint and shows the next one. Steps 5 and 8 show nothing and
     * advance at once by recursion. Step 3 also loads the example list, and step 10 opens the
     * close dialog. For example, Next at step 4 goes to 5, hides the favourites-list hint, then
     * moves to 6 and shows the add-favourite hint. Counters above 10 match no case.
     */
    private void setupTutorial(){
        switch(tutorialCounter){
            case 1:
                navTutorialLl.setVisibility(View.VISIBLE);
                levelsTutorialIb.setVisibility(View.VISIBLE);
                break;
            case 2:
                levelsTutorialIb.setVisibility(View.GONE);
                recListTutorialIb.setVisibility(View.VISIBLE);
                break;
            case 3:
                recListTutorialIb.setVisibility(View.GONE);
                downloadTutorialIb.setVisibility(View.VISIBLE);
                prepareDownloadLabelTutorial();
                break;
            case 4:
                downloadTutorialIb.setVisibility(View.GONE);
                favListTutorialIb.setVisibility(View.VISIBLE);
                break;
            case 5:
                // hide the hint and move straight on to the next step
                favListTutorialIb.setVisibility(View.GONE);
                tutorialCounter++;
                setupTutorial();
                break;
            case 6:
                addFavTutorialIb.setVisibility(View.VISIBLE);
                break;
            case 7:
                addFavTutorialIb.setVisibility(View.GONE);
                modesTutorialIb.setVisibility(View.VISIBLE);
                break;
            case 8:
                modesTutorialIb.setVisibility(View.GONE);
                tutorialCounter++;
                setupTutorial();
                break;
            case 9:
                achievementTutorialIb.setVisibility(View.VISIBLE);
                break;
            case 10:
                achievementTutorialIb.setVisibility(View.GONE);
                navTutorialLl.setVisibility(View.GONE);
                CloseTutorialDialogFragment.newInstance(ctx,this,true).show(((PianoActivity) ctx).getSupportFragmentManager(), Global.CLOSE_TUTORIAL_TAG);
                break;
        }
    }

    private void setupImagesForTutorial(){
        // Swaps each hint button's image for the drawable used in the "pl" locale. nextTutorialIb
        // is loaded twice with the same drawable.
        Picasso.with(ctx).load(R.drawable.zamknij).placeholder(R.drawable.zamknij).into(closeTutorialIb);
        Picasso.with(ctx).load(R.drawable.blad).placeholder(R.drawable.blad).into(reportTutorialIv);
        Picasso.with(ctx).load(R.drawable.dalej).placeholder(R.drawable.dalej).into(nextTutorialIb);
        Picasso.with(ctx).load(R.drawable.nagrania).placeholder(R.drawable.nagrania).into(recListTutorialIb);
        Picasso.with(ctx).load(R.drawable.pobrane).placeholder(R.drawable.pobrane).into(downloadTutorialIb);
        Picasso.with(ctx).load(R.drawable.poziom).placeholder(R.drawable.poziom).into(levelsTutorialIb);
        Picasso.with(ctx).load(R.drawable.szukaj).placeholder(R.drawable.szukaj).into(searchTutorialIb);
        Picasso.with(ctx).load(R.drawable.tutorial_achieve).placeholder(R.drawable.tutorial_achieve).into(achievementTutorialIb);
        Picasso.with(ctx).load(R.drawable.tryb).placeholder(R.drawable.tryb).into(modesTutorialIb);
        Picasso.with(ctx).load(R.drawable.ulubione).placeholder(R.drawable.ulubione).into(addFavTutorialIb);
        Picasso.with(ctx).load(R.drawable.ulubionelista).placeholder(R.drawable.ulubionelista).into(favListTutorialIb);
        Picasso.with(ctx).load(R.drawable.dalej).placeholder(R.drawable.dalej).into(nextTutorialIb);
    }
}
