/*
 * Connects a PlaybackPlayerFragment to its inflated layout. The constructor stores three views in
 * the fragment's fields and attaches click listeners to five toolbar buttons, each calling the
 * matching fragment method. The button views are also kept here, so unbind can detach their
 * listeners and clear every reference. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.playbackplayer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.christmas.R;

public class PlaybackPlayerFragment_ViewBinding<T extends PlaybackPlayerFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Each of these fields keeps one toolbar button bound in the constructor, so unbind can remove
   * its click listener.
   */
  private View view2131558955;

  private View view2131558954;

  private View view2131558959;

  private View view2131558960;

  private View view2131558961;

  @UiThread
  public PlaybackPlayerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.mTracksList = Utils.findRequiredViewAsType(source, R.id.playback_player_fragment_tracks_rv, "field 'mTracksList'", RecyclerView.class);
    target.mCashBalanceTV = Utils.findRequiredViewAsType(source, R.id.playback_player_fragment_cash_ballance_tv, "field 'mCashBalanceTV'", TextView.class);
    target.playbackButton = Utils.findRequiredViewAsType(source, R.id.toolbar_playback_btn, "field 'playbackButton'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.toolbar_menu_btn, "method 'backToMenu'");
    view2131558955 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a fast
    // double tap does not run the method twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_pick_song_btn, "method 'openPickSongFragment'");
    view2131558954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPickSongFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_pick_instrument_btn, "method 'onPickInstrumentButtonClick'");
    view2131558959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickInstrumentButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_background_music_btn, "method 'onBackgroundMusicBtnClick'");
    view2131558960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundMusicBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_pianotiles_music_btn, "method 'onPianoTiles'");
    view2131558961 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPianoTiles();
      }
    });
  }

  /**
   * Clears the fragment's view fields first, then the listeners and stored buttons, and finally
   * the target, which blocks a second call.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTracksList = null;
    target.mCashBalanceTV = null;
    target.playbackButton = null;

    view2131558955.setOnClickListener(null);
    view2131558955 = null;
    view2131558954.setOnClickListener(null);
    view2131558954 = null;
    view2131558959.setOnClickListener(null);
    view2131558959 = null;
    view2131558960.setOnClickListener(null);
    view2131558960 = null;
    view2131558961.setOnClickListener(null);
    view2131558961 = null;

    this.target = null;
  }
}
