/*
 * Connects a song row's ViewHolder to its layout. The constructor looks up nine required views by
 * id, casts each to its field's type and stores it in the holder. It then sends taps on the play
 * button to onClickPlay and taps on the buy button to onClickBuy. unbind clears every field and
 * both listeners, and throws if called a second time.
 */
package com.FenmeTix.classicNoAd.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.views.LightTextView;

public class SongsListAdapter$ViewHolder_ViewBinding<T extends SongsListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Holds the play button so unbind can remove its click listener after the holder's field is
   * nulled.
   */
  private View view2131493129;

  /**
   * Holds the buy button so unbind can remove its click listener as well.
   */
  private View view2131493130;

  @UiThread
  public SongsListAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.entry_menu_fragment_songs_list_song_title_tv, "field 'titleTv'", LightTextView.class);
    target.titleblockedTv = Utils.findRequiredViewAsType(source, R.id.entry_menu_fragment_songs_list_song_title_blocked_tv, "field 'titleblockedTv'", LightTextView.class);
    target.authorTv = Utils.findRequiredViewAsType(source, R.id.entry_menu_fragment_songs_list_song_author_tv, "field 'authorTv'", LightTextView.class);
    // The play button is fetched as a plain View first because it serves both the playIb field and
    // the click listener. castView then checks that it is an ImageButton.
    view = Utils.findRequiredView(source, R.id.entry_menu_fragment_songs_list_play_ib, "field 'playIb' and method 'onClickPlay'");
    target.playIb = Utils.castView(view, R.id.entry_menu_fragment_songs_list_play_ib, "field 'playIb'", ImageButton.class);
    view2131493129 = view;
    // Repeated play taps that arrive before the first is handled are dropped by the debouncing
    // listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPlay();
      }
    });
    target.blockedRl = Utils.findRequiredViewAsType(source, R.id.entry_menu_fragment_songs_list_unactive_rl, "field 'blockedRl'", RelativeLayout.class);
    target.availableRl = Utils.findRequiredViewAsType(source, R.id.entry_menu_fragment_songs_list_active_rl, "field 'availableRl'", RelativeLayout.class);
    target.blockedTv = Utils.findRequiredViewAsType(source, R.id.entry_menu_fragment_songs_list_song_locked_tv, "field 'blockedTv'", LightTextView.class);
    target.buylockIv = Utils.findRequiredViewAsType(source, R.id.entry_menu_fragment_songs_list_buylock_iv, "field 'buylockIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.entry_menu_fragment_songs_list_buy_ib, "field 'buyBtn' and method 'onClickBuy'");
    target.buyBtn = Utils.castView(view, R.id.entry_menu_fragment_songs_list_buy_ib, "field 'buyBtn'", ImageButton.class);
    view2131493130 = view;
    // The same debouncing guards buy taps, each of which can grant a song or open a purchase
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBuy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTv = null;
    target.titleblockedTv = null;
    target.authorTv = null;
    target.playIb = null;
    target.blockedRl = null;
    target.availableRl = null;
    target.blockedTv = null;
    target.buylockIv = null;
    target.buyBtn = null;

    // Clearing both listeners drops the anonymous classes' references to the holder, so its views
    // no longer keep it alive.
    view2131493129.setOnClickListener(null);
    view2131493129 = null;
    view2131493130.setOnClickListener(null);
    view2131493130 = null;

    this.target = null;
  }
}
