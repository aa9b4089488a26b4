/*
 * A screen that pays in-app cash for watching an interstitial ad, with links to the host
 * activity's piano tiles screen and to another app's store page. Creating the view shows the
 * reward amount followed by a note icon and records in Session that this screen was shown. A tap
 * on the ad button shows a ready interstitial. When that ad closes, the reward is credited through
 * Cash and another ad is requested. Global.BACK_BUTTON_BLOCKED is shared with the rest of the app,
 * so each exit path here must reset it.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.commercial;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.FenmeTix.admob.AdMobLoader;
import com.FenmeTix.classicNoAd.christmas.PianoApplication;
import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.classicNoAd.christmas.activities.piano.PianoActivity;
import com.FenmeTix.globals.Global;
import com.FenmeTix.preferences.Cash;
import com.FenmeTix.preferences.Session;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class CommercialFragment extends Fragment {

    private Context ctx;
    private final String COMMERCIAL_TAG = "Commercial Fragment";
    @BindView(R.id.commercial_fragment_notes_value_tv)
    TextView mNotesValueTV;

    @OnClick(R.id.commercial_fragment_pianotiles_ll)
    public void onPianoTiles(){
        ((PianoActivity) getActivity()).onPianoTiles();
    }

    @OnClick(R.id.commercial_fragment_pro_ll)
    public void onPro(){
        Uri uri = Uri.parse("market://details?id=com.FenmeTix.classicNoAd.pro");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store activity out of the back history. NEW_DOCUMENT with
        // MULTIPLE_TASK opens it in a task of its own.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Fallback for devices where nothing handles the market: scheme; it opens the web
            // listing in any handler for https.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.FenmeTix.classicNoAd.pro")));
        }
    }

    @OnClick(R.id.commercial_fragment_open_ad_btn)
    public void onOpenAdBtnClick() {
        final InterstitialAd interstitial = AdMobLoader.getInstance().getInterstitialAd();
        if (interstitial != null) {
            // Back stays blocked while the ad covers the screen.
            Global.BACK_BUTTON_BLOCKED = true;
            interstitial.show();
            // The listener is set after show(). Only a close credits cash, so a failed load just
            // unblocks back.
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    Cash.getInstance(ctx).addCash(Global.CASH_FOR_COMMERCIAL);
                    // Once the shown interstitial is used up, the loader is asked for a new one.
                    AdMobLoader.getInstance().requestInterstitialAd(false);
                    Global.BACK_BUTTON_BLOCKED = false;
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    Global.BACK_BUTTON_BLOCKED = false;
                    super.onAdFailedToLoad(i);
                }
            });
        } else Global.BACK_BUTTON_BLOCKED = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ctx is taken from the activity here, so it is already set for onCreateView and for the
        // ad callbacks.
        ctx = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Back stays blocked from the moment this view is created; this class clears it from the
        // ad callbacks, when there is no ad to show, or when the view goes away.
        Global.BACK_BUTTON_BLOCKED = true;
        View v = inflater.inflate(R.layout.fragment_commercial, container, false);
        ButterKnife.bind(this, v);
        Drawable drawable = ctx.getResources().getDrawable(R.drawable.cash_note);
        // The icon is a square with the text's line height, so it matches the digits' size.
        drawable.setBounds(0, 0, mNotesValueTV.getLineHeight(), mNotesValueTV.getLineHeight());
        SpannableStringBuilder textWithCashDrawable = new SpannableStringBuilder();
        textWithCashDrawable.append(String.valueOf(Global.CASH_FOR_COMMERCIAL));
        textWithCashDrawable.append("  ");
        // Worked example: with a reward of 50 the text is "50  " (length 4). The span covers index
        // 2 to 3, so the first space is drawn as the icon and the last space stays as a gap after
        // it.
        textWithCashDrawable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), textWithCashDrawable.length() - 2, textWithCashDrawable.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mNotesValueTV.setText(textWithCashDrawable);
        Session.getInstance(ctx).setAdWasShown(true);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        PianoApplication.getInstance().trackScreenView(COMMERCIAL_TAG);
    }

    @Override
    public void onDestroyView() {
        // Leaving the screen always releases back, even if the ad callbacks never fire.
        Global.BACK_BUTTON_BLOCKED = false;
        super.onDestroyView();
    }
}
