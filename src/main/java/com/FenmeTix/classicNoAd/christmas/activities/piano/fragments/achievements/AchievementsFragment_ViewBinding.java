/*
 * Binds eighteen row views of AchievementsFragment to its fields and routes seven buttons to its
 * handler methods. Six of those buttons are toolbar buttons and one is the shop button. The
 * constructor does every lookup in the fragment's inflated view, so that layout must contain the
 * toolbar ids as well as the achievement rows. Click views are kept privately so unbind can detach
 * them. unbind nulls the fields, removes the listeners and clears target, and it may succeed only
 * once.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.achievements;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.views.TitleTextView;

public class AchievementsFragment_ViewBinding<T extends AchievementsFragment> implements Unbinder {
  /**
   * target becomes null after unbind, which is what the guard at the top of unbind checks.
   */
  protected T target;

  /**
   * These seven fields hold the clickable views only for listener removal. The fragment itself has
   * no fields for the buttons.
   */
  private View menuButtonView;

  private View pickSongButtonView;

  private View pickInstrumentButtonView;

  private View playbackButtonView;

  private View backgroundMusicButtonView;

  private View pianoTilesButtonView;

  private View shopButtonView;

  @UiThread
  public AchievementsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view's class differs from the one
    // given. The class comes from the field type, so the description views bound to ids ending in
    // "_iv" must still be TitleTextView.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.fragment_achievement_title_tv, "field 'titleTv'", TitleTextView.class);
    target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.fragment_achievement_description_iv, "field 'descriptionTv'", TitleTextView.class);
    target.prizeTv = Utils.findRequiredViewAsType(source, R.id.fragment_achievement_prize_tv, "field 'prizeTv'", TitleTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.fragment_achievement_progress_pb, "field 'progressBar'", ProgressBar.class);
    target.prizeIv = Utils.findRequiredViewAsType(source, R.id.fragment_achievement_prize_iv, "field 'prizeIv'", ImageView.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.fragment_achievement_progress_tv, "field 'progressTv'", TitleTextView.class);
    // The suffix-2 ids feed row index 1, the second achievement in setupView.
    target.titleTv2 = Utils.findRequiredViewAsType(source, R.id.fragment_achievement_title2_tv, "field 'titleTv2'", TitleTextView.class);
    target.descriptionTv2 = Utils.findRequiredViewAsType(source, R.id.fragment_achievement_description2_iv, "field 'descriptionTv2'", TitleTextView.class);
    target.prizeTv2 = Utils.findRequiredViewAsType(source, R.id.fragment_achievement_prize2_tv, "field 'prizeTv2'", TitleTextView.class);
    target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.fragment_achievement_progress2_pb, "field 'progressBar2'", ProgressBar.class);
    target.prizeIv2 = Utils.findRequiredViewAsType(source, R.id.fragment_achievement_prize2_iv, "field 'prizeIv2'", ImageView.class);
    target.progressTv2 = Utils.findRequiredViewAsType(source, R.id.fragment_achievement_progress2_tv, "field 'progressTv2'", TitleTextView.class);
    // The suffix-3 ids feed row index 2. All eighteen fields must be bound before setupView runs,
    // or it dereferences null.
    target.titleTv3 = Utils.findRequiredViewAsType(source, R.id.fragment_achievement_title3_tv, "field 'titleTv3'", TitleTextView.class);
    target.descriptionTv3 = Utils.findRequiredViewAsType(source, R.id.fragment_achievement_description3_iv, "field 'descriptionTv3'", TitleTextView.class);
    target.prizeTv3 = Utils.findRequiredViewAsType(source, R.id.fragment_achievement_prize3_tv, "field 'prizeTv3'", TitleTextView.class);
    target.progressBar3 = Utils.findRequiredViewAsType(source, R.id.fragment_achievement_progress3_pb, "field 'progressBar3'", ProgressBar.class);
    target.prizeIv3 = Utils.findRequiredViewAsType(source, R.id.fragment_achievement_prize3_iv, "field 'prizeIv3'", ImageView.class);
    target.progressTv3 = Utils.findRequiredViewAsType(source, R.id.fragment_achievement_progress3_tv, "field 'progressTv3'", TitleTextView.class);
    // A single local view variable is reused for each button, since each one is copied into its
    // own field right away.
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_menu_btn, "method 'backToMenu'");
    menuButtonView = view;
    // Each click is forwarded to the target captured as final in the constructor, so the listener
    // stays tied to this fragment instance until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_pick_song_btn, "method 'openPickSongFragment'");
    pickSongButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPickSongFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_pick_instrument_btn, "method 'onPickInstrumentButtonClick'");
    pickInstrumentButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickInstrumentButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_playback_btn, "method 'openPlaybackFragment'");
    playbackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPlaybackFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_background_music_btn, "method 'onBackgroundMusicBtnClick'");
    backgroundMusicButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundMusicBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_pianotiles_music_btn, "method 'onPianoTiles'");
    pianoTilesButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPianoTiles();
      }
    });
    // The shop button is the only button here from the achievements layout itself, not from the
    // toolbar. Its handler may start a Google API connection.
    view = Utils.findRequiredView(source, R.id.fragment_achievement_shop_ib, "method 'onShop'");
    shopButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This rejects a second unbind before any field is touched, so a repeated call leaves no
    // partly cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields stops the fragment from holding views after its view hierarchy
    // is gone.
    target.titleTv = null;
    target.descriptionTv = null;
    target.prizeTv = null;
    target.progressBar = null;
    target.prizeIv = null;
    target.progressTv = null;
    target.titleTv2 = null;
    target.descriptionTv2 = null;
    target.prizeTv2 = null;
    target.progressBar2 = null;
    target.prizeIv2 = null;
    target.progressTv2 = null;
    target.titleTv3 = null;
    target.descriptionTv3 = null;
    target.prizeTv3 = null;
    target.progressBar3 = null;
    target.prizeIv3 = null;
    target.progressTv3 = null;

    // Listeners are removed before each field is nulled, because the field is the only reference
    // this binding keeps to that view.
    menuButtonView.setOnClickListener(null);
    menuButtonView = null;
    pickSongButtonView.setOnClickListener(null);
    pickSongButtonView = null;
    pickInstrumentButtonView.setOnClickListener(null);
    pickInstrumentButtonView = null;
    playbackButtonView.setOnClickListener(null);
    playbackButtonView = null;
    backgroundMusicButtonView.setOnClickListener(null);
    backgroundMusicButtonView = null;
    pianoTilesButtonView.setOnClickListener(null);
    pianoTilesButtonView = null;
    shopButtonView.setOnClickListener(null);
    shopButtonView = null;

    // target is cleared last, so the guard at the top of unbind catches any later call.
    this.target = null;
  }
}
