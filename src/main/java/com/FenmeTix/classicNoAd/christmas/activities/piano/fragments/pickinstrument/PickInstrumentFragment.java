/*
 * Screen for choosing the piano instrument. Its category list reports instrument events back here:
 * onInstrumentPick stores the chosen program in Session and tells the host activity, and
 * onInstrumentBuy opens BuyInstrumentDialogFragment, whose outcome returns through BoughtListener.
 * The dialogCreated flag blocks picks while that dialog is up. Context is injected in onCreate,
 * before onCreateView uses it, and the toolbar buttons switch screens through PianoActivity.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.pickinstrument;

import android.content.Context;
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
import com.FenmeTix.classicNoAd.christmas.dagger.di.Others.FragmentsModule;
import com.FenmeTix.classicNoAd.christmas.dagger.di.fragments.DaggerPickInstrumentFragmentComponent;
import com.FenmeTix.classicNoAd.christmas.dagger.di.fragments.PickInstrumentFragmentComponent;
import com.FenmeTix.classicNoAd.christmas.dagger.di.fragments.PickInstrumentFragmentModule;
import com.FenmeTix.globals.FragmentsIds;
import com.FenmeTix.globals.Global;
import com.FenmeTix.instruments.Instrument;
import com.FenmeTix.preferences.Cash;
import com.FenmeTix.preferences.Session;

import javax.inject.Inject;

public class PickInstrumentFragment extends Fragment implements BuyInstrumentDialogFragment.BoughtListener, PickInstrumentsAdapter.ElementListener {

    PickInstrumentFragmentComponent component;

    @Inject
    Context ctx;

    @BindView(R.id.pick_instrument_fragment_rv)
    RecyclerView mInstrumentsRV;
    @BindView(R.id.pick_instrument_fragment_cash_ballance_tv)
    TextView mCashBalanceTV;
    @BindView(R.id.toolbar_pick_instrument_btn)
    ImageButton pickInstrumentButton;

    Listener callback;
    /**
     * True from the moment the buy dialog is shown until it reports a purchase or a no; while it
     * is true, pick and pick-again events are ignored.
     */
    private boolean dialogCreated = false;

    @OnClick(R.id.toolbar_menu_btn)
    public void backToMenu() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.toolbar_pick_song_btn)
    public void openPickSongFragment() {
        ((PianoActivity) getActivity()).switchFragment(FragmentsIds.FRAG_PICK_SONG);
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
    public void onPianoTiles() {
        ((PianoActivity) getActivity()).onPianoTiles();
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        try {
            // The host must implement Listener; otherwise a ClassCastException is rethrown with
            // the host's description followed by Global.NO_LISTENER.
            callback = (Listener) ctx;
        } catch (ClassCastException e) {
            throw new ClassCastException(ctx.toString() + Global.NO_LISTENER);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, which needs the injected ctx for the layout manager, the
        // adapter and the cash text.
        initializeInjections();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pick_instrument, container, false);
        ButterKnife.bind(this, view);
        mInstrumentsRV.setLayoutManager(new LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false));
        populateData();
        // The pick-instrument toolbar button is drawn at 0.3 alpha while this screen is shown.
        pickInstrumentButton.setAlpha(0.3f);
        ((PianoActivity)getActivity()).buttonClicked = false;

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        PianoApplication.getInstance().trackScreenView("PickInstrument Fragment");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void initializeInjections() {
        // Both modules receive this fragment; inject then fills the @Inject fields, which sets
        // ctx.
        component = DaggerPickInstrumentFragmentComponent.builder()
                .pickInstrumentFragmentModule(new PickInstrumentFragmentModule(this))
                .fragmentsModule(new FragmentsModule(this))
                .build();
        component.inject(this);
    }

    private void populateData() {
        PickCategoryAdapter adapter = new PickCategoryAdapter(ctx, this);
        mInstrumentsRV.setAdapter(adapter);
        // The balance text is read once, when the view is built.
        mCashBalanceTV.setText(Cash.getInstance(ctx).cashString(mCashBalanceTV));
    }

    @Override
    public void onInstrumentPick(int tag) {
        // Ignored while the buy dialog is showing, so a tap behind the dialog cannot change the
        // instrument.
        if (!dialogCreated) {
            Session.getInstance(ctx).setInstrumentProgram(tag);
            callback.onInstrumentPicked();
        }
    }

    @Override
    public void onInstrumentBuy(Instrument inst) {
        // The injected ctx is cast to PianoActivity to reach its fragment manager, so it must be
        // that activity or the cast throws; the dialog is added under Global.BUY_TAG.
        BuyInstrumentDialogFragment.newInstance(ctx, inst, this).show(((PianoActivity) ctx).getSupportFragmentManager(), Global.BUY_TAG);
        dialogCreated = true;
    }

    @Override
    public void onInstrumentPickedAgain() {
        if (!dialogCreated) {
            callback.onInstrumentPickedAgain();
        }
    }

    @Override
    public void onInstrumentBought(int tag) {
        // The flag is cleared first; otherwise the check in onInstrumentPick would drop the
        // instrument that was just bought.
        dialogCreated = false;
        onInstrumentPick(tag);
    }

    @Override
    public void onNoClicked() {
        // Declining only re-enables picking; nothing is stored and the host is not told.
        dialogCreated = false;
    }

    /**
     * Must be implemented by the activity this fragment attaches to.
     */
    public interface Listener {
        public void onInstrumentPicked();
        public void onInstrumentPickedAgain();
    }

}
