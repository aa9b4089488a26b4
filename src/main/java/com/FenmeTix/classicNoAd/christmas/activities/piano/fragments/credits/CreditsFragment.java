/*
 * Shows the credits as a vertical list built from text files in the assets folder
 * Global.CREDITS_ROOT. When the view is created, loadCredits starts an AsyncTask. First, a
 * progress dialog that cannot be cancelled appears. The background step then reads each file into
 * a pair of title and formatted text. The UI step hands that list to CreditsAdapter, closes the
 * dialog and resets PianoActivity.buttonClicked. Toolbar buttons either go back or ask
 * PianoActivity to switch to the fragment named by a FragmentsIds constant.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.credits;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.classicNoAd.christmas.PianoApplication;
import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.classicNoAd.christmas.activities.piano.PianoActivity;
import com.FenmeTix.globals.FragmentsIds;
import com.FenmeTix.globals.Global;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class CreditsFragment extends Fragment {

    /**
     * One pair of title and text per asset file. A fresh list is built on each load and read by
     * onPostExecute.
     */
    private ArrayList<Pair<String, SpannableStringBuilder>> list;
    /**
     * onPreExecute creates this synchronously inside execute(), before onCreateView returns, so it
     * already exists when onDestroyView dismisses it.
     */
    private ProgressDialog progressDialog;
    @BindView(R.id.credits_fragment_credits_rv)
    RecyclerView mCreditsList;
    private Context ctx;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ctx = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_credits, container, false);
        ButterKnife.bind(this, view);
        loadCredits();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        PianoApplication.getInstance().trackScreenView("Credits Fragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The loading dialog belongs to the activity's window, so it may not outlive this view.
        progressDialog.dismiss();
    }

    @OnClick(R.id.toolbar_menu_btn)
    public void backToMenu() {
        Log.i("CREDITS FRAGMENT", "MENU BTN PRESSED");
        // Back navigation goes through the activity's own back handling instead of switching
        // fragments directly.
        getActivity().onBackPressed();
    }

    @OnClick(R.id.toolbar_pick_song_btn)
    public void openPickSongFragment() {
        ((PianoActivity) getActivity()).switchFragment(FragmentsIds.FRAG_PICK_SONG);
    }

    @OnClick(R.id.toolbar_pick_instrument_btn)
    public void onPickInstrumentButtonClick() {
        ((PianoActivity) getActivity()).switchFragment(FragmentsIds.FRAG_PICK_INSTRUMENT);
    }

    @OnClick(R.id.toolbar_playback_btn)
    public void openPlaybackFragment() {
        ((PianoActivity) getActivity()).switchFragment(FragmentsIds.FRAG_PLAYBACK_PLAYER);
    }

    @OnClick(R.id.toolbar_background_music_btn)
    public void onBackgroundMusicBtnClick() {
        ((PianoActivity) getActivity()).switchFragment(FragmentsIds.FRAG_PICK_BACKGROUND_MUSIC);
    }

    @OnClick(R.id.toolbar_pianotiles_music_btn)
    public void onPianoTiles(){
        ((PianoActivity) getActivity()).onPianoTiles();
    }

    private void loadCredits() {
        // The layout manager is set up front, so the list can lay out as soon as the adapter
        // arrives from onPostExecute.
        mCreditsList.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false));

        AsyncTask<Void, Void, Void> asyncCreditsLoad = new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                progressDialog = new ProgressDialog(ctx, R.style.ThemeProgressDialog);
                // The user cannot close the dialog by hand; only onPostExecute or onDestroyView
                // closes it.
                progressDialog.setCancelable(false);
                progressDialog.show();
                super.onPreExecute();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                list = new ArrayList<>();
                BufferedReader in = null;
                try {
                    String filenames[] = ctx.getAssets().list(Global.CREDITS_ROOT);
                    for (String filename : filenames) {
                        // The title is the file name without its last extension: "music.txt" gives
                        // "music" and "a.b.txt" gives "a.b". A name without a dot makes
                        // lastIndexOf return -1, substring throws, and the catch below ends the
                        // loop.
                        String title = filename.substring(0, filename.lastIndexOf("."));
                        in = new BufferedReader(new InputStreamReader(ctx.getAssets().open(Global.CREDITS_ROOT + File.separator + filename)));
                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                        String str;
                        while ((str = in.readLine()) != null) {
                            // Lines containing "http" are parsed as HTML so their links render as
                            // spans. Other lines are appended as plain text, and each line is
                            // followed by a newline.
                            if(str.contains("http")) stringBuilder.append(Html.fromHtml(str));
                            else stringBuilder.append(str);
                            stringBuilder.append("\n");
                        }
                        list.add(new Pair<String, SpannableStringBuilder>(title, stringBuilder));
                        // Each reader is closed before the next file opens, because in only ever
                        // holds the current one.
                        in.close();
                    }
                } catch (Exception e) {
                    // Any error stops the reading of the remaining files. Pairs already added are
                    // kept, and the open reader is closed if there is one.
                    e.printStackTrace();
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // The adapter is built even from a partial or empty list, so the screen always
                // gets an adapter and the dialog always closes.
                CreditsAdapter adapter = new CreditsAdapter(ctx, list);
                if(mCreditsList != null) mCreditsList.setAdapter(adapter);
                // After this dismiss, the one in onDestroyView runs on a dialog that is already
                // closed.
                progressDialog.dismiss();
                try {
                    ((PianoActivity) getActivity()).buttonClicked = false;
                } catch (NullPointerException e) {}
            }
        }.execute();

    }
}
