/*
 * Runs the song menu: it lists the song files under the Songs assets folder, offers a Facebook
 * login and opens the achievements, leaderboard and game screens through MainActivity. Building
 * the view binds widgets, then injects the two lists and the context through a Dagger component.
 * Only after that can the file paths be gathered, wrapped as MidiFilename, sorted and shown,
 * scrolled to the position saved when a song was last picked. A successful login fetches the
 * user's name into Session, and picking a song stores the scroll position, adds play XP and
 * switches to the game with the song's path.
 */
package com.FenmeTix.classicNoAd.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.classicNoAd.MainActivity;
import com.FenmeTix.classicNoAd.adapters.SongsListAdapter;
import com.FenmeTix.classicNoAd.daggerdi.application.ApplicationModule;
import com.FenmeTix.classicNoAd.daggerdi.fragments.DaggerMenuFragmentComponent;
import com.FenmeTix.classicNoAd.daggerdi.fragments.MenuFragmentComponent;
import com.FenmeTix.classicNoAd.daggerdi.fragments.MenuFragmentModule;
import com.FenmeTix.classicNoAd.dialogs.OkDialogFragment;
import com.FenmeTix.classicNoAd.dialogs.RateUsDialogFragment;
import com.FenmeTix.classicNoAd.model.midi.MidiFilename;
import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.preferences.Session;
import com.FenmeTix.classicNoAd.preferences.constants.FragmentIds;
import com.FenmeTix.classicNoAd.preferences.level.LevelSession;
import com.FenmeTix.classicNoAd.preferences.level.XPConstants;
import com.FenmeTix.classicNoAd.preferences.rate.Rate;
import com.FenmeTix.classicNoAd.utils.AssetsFilesIndex;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuFragment extends Fragment implements SongsListAdapter.SongListener {

    /**
     * The Facebook login widget; the image button wired to onFacebook clicks it in code.
     */
    @BindView(R.id.fragment_menu_login_fb_btn)
    LoginButton loginButton;
    SongsListAdapter adapter;
    @BindView(R.id.fragment_menu_song_chooser_rv)
    RecyclerView songsRV;

    /**
     * Created in onCreateView; onActivityResult hands it login results so the callback registered
     * there runs.
     */
    CallbackManager callbackManager;

    /**
     * Filled from filesList in onCreateView and then sorted with Collections.sort, which requires
     * MidiFilename to be Comparable.
     */
    @Inject
    ArrayList<MidiFilename> songsList;
    @Inject
    ArrayList<String> filesList;
    @Inject
    Context ctx;

    MenuFragmentComponent component;


    @OnClick(R.id.fragment_menu_login_ib)
    public void onFacebook() {
        loginButton.performClick();
    }

    @OnClick(R.id.game_fragment_achievements_ib)
    public void onSecondBtn() {
        ((MainActivity) getActivity()).switchToFragment(FragmentIds.FRAGMENT_ACHIEVEMENTS, null);
    }

    @OnClick(R.id.game_fragment_leaderboard_ib)
    public void onThirdBtn() {
        ((MainActivity) getActivity()).switchToFragment(FragmentIds.FRAGMENT_LEADERBOARD, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        ButterKnife.bind(this, view);
        // Injection must come after binding and before setupFilesList, since filesList, songsList
        // and ctx stay null until it runs.
        initializeInjections();

        songsRV.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        ((MainActivity) getActivity()).getBackBtn().setVisibility(View.VISIBLE);

        // If listing the assets throws, the rest of this block, including the sort, is skipped and
        // the adapter gets whatever songsList holds.
        try {
            setupFilesList();
            prepareSongsList();
            Collections.sort(songsList);
        } catch (IOException e) {
            e.printStackTrace();
        }

        adapter = new SongsListAdapter(getContext(), songsList, this);
        songsRV.setAdapter(adapter);
        // Restores the position saved in onSongClicked, so returning to the menu shows the list
        // where it was left.
        songsRV.getLayoutManager().scrollToPosition(Session.getInstance(ctx).getSongPosition());

        loginButton.setReadPermissions("public_profile");
        loginButton.setReadPermissions("email");
        // Ties the button to this fragment so the login screen's result arrives in
        // onActivityResult below.
        loginButton.setFragment(this);

        // Callback registration
        callbackManager = CallbackManager.Factory.create();
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                // Asks the Graph API for the logged-in user with the new access token; the fields
                // parameter set below limits the reply to name.
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                try {
                                    // Only name is requested, so getString("name") throws
                                    // JSONException when the field is absent. That case is only
                                    // logged. A failed request hands no object: the name stays.
                                    if (object != null)
                                        Session.getInstance(ctx).setUsername(object.getString("name"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "name");
                request.setParameters(parameters);
                request.executeAsync();
                // The dialog is shown as soon as the request is sent, without waiting for the name
                // to arrive.
                DialogFragment dialog = OkDialogFragment.newInstance(ctx);
                dialog.show(getActivity().getSupportFragmentManager(), "2009");
            }

            @Override
            public void onCancel() {
                Toast.makeText(getContext(), getResources().getString(R.string.login_cancel), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(getContext(), getResources().getString(R.string.login_error), Toast.LENGTH_SHORT).show();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When Rate says yes, the dialog is shown on each creation of this view.
        if (Rate.shouldShowDialog(getContext())) {
            DialogFragment dialog = RateUsDialogFragment.newInstance();
            dialog.show(((MainActivity) getActivity()).getSupportFragmentManager(), "2005");
        }
    }

    private void prepareSongsList() {
        // Each path becomes a MidiFilename in file order; sorting happens afterwards in
        // onCreateView.
        for (String songString : filesList) {
            songsList.add(new MidiFilename(songString));
        }
    }

    private void initializeInjections() {
        component = DaggerMenuFragmentComponent.builder()
                .menuFragmentModule(new MenuFragmentModule(this))
                .applicationModule(new ApplicationModule(getActivity().getApplication()))
                .build();
        component.inject(this);
    }

    /**
     * Builds asset paths for the songs, cached in AssetsFilesIndex under the key Songs. On first
     * use it lists the folder and prefixes each name, e.g. a.mid becomes Songs/a.mid, the
     * separator being a slash on Android; later calls add the cached entries to filesList instead
     * of reading the assets again.
     */
    private void setupFilesList() throws IOException {
        if (AssetsFilesIndex.containsList("Songs")) {
            filesList.addAll(AssetsFilesIndex.getList("Songs"));
        } else {
            for (String songName : getContext().getAssets().list("Songs")) {
                filesList.add("Songs" + File.separator + songName);
            }
            AssetsFilesIndex.putList("Songs", filesList);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the Facebook SDK, which delivers login success, cancel or error
        // to the callback registered in onCreateView.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSongClicked(String path) {
        // Saves the first fully visible row, read back in onCreateView to restore the scroll.
        Session.getInstance(ctx).setSongPosition(((LinearLayoutManager) songsRV.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        // Play XP is granted when the song is chosen, before the game screen opens.
        LevelSession.getInstance(getContext()).increaseXP(XPConstants.PLAY_XP);

        Bundle bundle = new Bundle();
        // The chosen path goes to the game screen in its arguments under the key SongPath.
        bundle.putString("SongPath", path);
        ((MainActivity) getActivity()).switchToFragment(FragmentIds.FRAGMENT_GAME, bundle);

    }

    /**
     * Null until onCreateView has built the adapter.
     */
    public SongsListAdapter getAdapter() {
        return adapter;
    }
}
