/*
 * Looks up the pick-instrument fragment's views and wires its five toolbar buttons to fragment
 * methods, then undoes all of it in unbind. The constructor assigns three view fields on the
 * fragment and attaches a debouncing click listener to each toolbar button. Each button is also
 * kept in a private field so that unbind can detach its listener later. Bind once and unbind once:
 * a second unbind throws.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.pickinstrument;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.christmas.R;

public class PickInstrumentFragment_ViewBinding<T extends PickInstrumentFragment> implements Unbinder {
  /**
   * The fragment being bound; it is set by the constructor and cleared by unbind, and unbind
   * treats null as already unbound.
   */
  protected T target;

  /**
   * Held only so unbind can remove this button's listener, since the fragment has no field for it;
   * the next four fields serve the same purpose.
   */
  private View toolbarMenuBtn;

  private View toolbarPickSongBtn;

  private View toolbarPlaybackBtn;

  private View toolbarBackgroundMusicBtn;

  private View toolbarPianotilesMusicBtn;

  /**
   * Must run on the UI thread. Each lookup throws if its id is missing from source, and the quoted
   * text names the field or method in that error.
   */
  @UiThread
  public PickInstrumentFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mCashBalanceTV = Utils.findRequiredViewAsType(source, R.id.pick_instrument_fragment_cash_ballance_tv, "field 'mCashBalanceTV'", TextView.class);
    target.mInstrumentsRV = Utils.findRequiredViewAsType(source, R.id.pick_instrument_fragment_rv, "field 'mInstrumentsRV'", RecyclerView.class);
    target.pickInstrumentButton = Utils.findRequiredViewAsType(source, R.id.toolbar_pick_instrument_btn, "field 'pickInstrumentButton'", ImageButton.class);
    // One local is reused for all five buttons; the matching field keeps each button after the
    // local moves on.
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_menu_btn, "method 'backToMenu'");
    toolbarMenuBtn = view;
    // The debouncing listener drops taps that arrive in quick succession, so a fast double tap
    // does not call the fragment method twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is a final parameter so the anonymous listener can capture it, which means the
        // listener keeps the fragment reachable until it is removed.
        target.backToMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_pick_song_btn, "method 'openPickSongFragment'");
    toolbarPickSongBtn = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPickSongFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_playback_btn, "method 'openPlaybackFragment'");
    toolbarPlaybackBtn = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPlaybackFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_background_music_btn, "method 'onBackgroundMusicBtnClick'");
    toolbarBackgroundMusicBtn = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundMusicBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_pianotiles_music_btn, "method 'onPianoTiles'");
    toolbarPianotilesMusicBtn = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPianoTiles();
      }
    });
  }

  /**
   * Clears every reference made by the constructor; subclasses overriding this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here instead of dereferencing the cleared
    // buttons.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCashBalanceTV = null;
    target.mInstrumentsRV = null;
    target.pickInstrumentButton = null;

    // The listener is removed before the field is dropped, because a listener left on the view
    // would still hold the fragment.
    toolbarMenuBtn.setOnClickListener(null);
    toolbarMenuBtn = null;
    toolbarPickSongBtn.setOnClickListener(null);
    toolbarPickSongBtn = null;
    toolbarPlaybackBtn.setOnClickListener(null);
    toolbarPlaybackBtn = null;
    toolbarBackgroundMusicBtn.setOnClickListener(null);
    toolbarBackgroundMusicBtn = null;
    toolbarPianotilesMusicBtn.setOnClickListener(null);
    toolbarPianotilesMusicBtn = null;

    this.target = null;
  }
}
