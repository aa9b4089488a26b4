/*
 * Connects the background music fragment's layout to its fields and toolbar handlers. The
 * constructor looks up the balance text, the song list and the background music button and stores
 * them in their fields. It then gives each of the five toolbar buttons a click listener that calls
 * the matching fragment method. Each button is also kept in a field so unbind can detach its
 * listener; unbind clears all of these and throws if called a second time.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.pickbackgroundmusic;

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

public class PickBackgroundMusicFragment_ViewBinding<T extends PickBackgroundMusicFragment> implements Unbinder {
  protected T target;

  private View view2131558961;

  private View view2131558955;

  private View view2131558954;

  private View view2131558959;

  private View view2131558958;

  @UiThread
  public PickBackgroundMusicFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or if the view is of a different
    // class, so a mismatch fails when binding.
    target.mCashBalanceTV = Utils.findRequiredViewAsType(source, R.id.pick_background_music_fragment_cash_ballance_tv, "field 'mCashBalanceTV'", TextView.class);
    target.mSongsList = Utils.findRequiredViewAsType(source, R.id.pick_background_music_fragment_list_rv, "field 'mSongsList'", RecyclerView.class);
    target.pickBackgroundMusicBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_background_music_btn, "field 'pickBackgroundMusicBtn'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.toolbar_pianotiles_music_btn, "method 'onPianoTiles'");
    view2131558961 = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has finished
    // with the previous one, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPianoTiles();
      }
    });
    // The local view variable is reused for each button, so its value is copied into a field
    // first; unbind reaches the button through that field.
    view = Utils.findRequiredView(source, R.id.toolbar_menu_btn, "method 'backToMenu'");
    view2131558955 = view;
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
    view = Utils.findRequiredView(source, R.id.toolbar_playback_btn, "method 'openPlaybackFragment'");
    view2131558958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPlaybackFragment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so bindings are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCashBalanceTV = null;
    target.mSongsList = null;
    target.pickBackgroundMusicBtn = null;

    // Listeners are removed before the references are dropped so the buttons stop calling into the
    // fragment.
    view2131558961.setOnClickListener(null);
    view2131558961 = null;
    view2131558955.setOnClickListener(null);
    view2131558955 = null;
    view2131558954.setOnClickListener(null);
    view2131558954 = null;
    view2131558959.setOnClickListener(null);
    view2131558959 = null;
    view2131558958.setOnClickListener(null);
    view2131558958 = null;

    // A null target marks the bindings as released, which the check at the top of unbind relies
    // on.
    this.target = null;
  }
}
