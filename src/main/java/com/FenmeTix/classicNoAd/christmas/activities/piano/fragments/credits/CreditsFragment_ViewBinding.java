package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.credits;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.christmas.R;

/**
 * Connects CreditsFragment to its inflated view. It assigns the required RecyclerView to the
 * fragment and attaches a debounced click listener to six required toolbar views, each calling one
 * handler on the fragment. Each clickable view is stored in a field of its own so that unbind can
 * detach it later. unbind clears the fragment's list reference, removes every listener, then nulls
 * the fields and the target. Bindings can be cleared only once, because a second unbind throws
 * IllegalStateException.
 */
public class CreditsFragment_ViewBinding<T extends CreditsFragment> implements Unbinder {
  protected T target;

  private View view2131558955;

  private View view2131558954;

  private View view2131558959;

  private View view2131558958;

  private View view2131558960;

  private View view2131558961;

  @UiThread
  public CreditsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This must be set during binding, because onCreateView calls loadCredits right after bind,
    // and that sets the layout manager on this view.
    target.mCreditsList = Utils.findRequiredViewAsType(source, R.id.credits_fragment_credits_rv, "field 'mCreditsList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_menu_btn, "method 'backToMenu'");
    view2131558955 = view;
    // Debounced, so a rapid repeated tap triggers a single back navigation rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToMenu();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_pick_song_btn, "method 'openPickSongFragment'");
    view2131558954 = view;
    // The handlers that switch screens go through PianoActivity.switchFragment with a FragmentsIds
    // constant. Debouncing keeps one tap from starting two switches.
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
    view = Utils.findRequiredView(source, R.id.toolbar_playback_btn, "method 'openPlaybackFragment'");
    view2131558958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPlaybackFragment();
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
    // Unlike the other toolbar handlers, this one calls PianoActivity.onPianoTiles directly
    // instead of switchFragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPianoTiles();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, the fragment's list field is null. onPostExecute checks that field before
    // setting the adapter.
    target.mCreditsList = null;

    // Each listener is removed before its field is nulled, so no click can reach the fragment
    // after unbinding.
    view2131558955.setOnClickListener(null);
    view2131558955 = null;
    view2131558954.setOnClickListener(null);
    view2131558954 = null;
    view2131558959.setOnClickListener(null);
    view2131558959 = null;
    view2131558958.setOnClickListener(null);
    view2131558958 = null;
    view2131558960.setOnClickListener(null);
    view2131558960 = null;
    view2131558961.setOnClickListener(null);
    view2131558961 = null;

    // Nulling target last is what makes the guard at the top reject a second unbind.
    this.target = null;
  }
}
