/*
 * Connects a MenuFragment to its inflated layout and later disconnects it. The constructor looks
 * up the login button and song list and stores them in the fragment's fields. It then finds three
 * more views and gives each a debouncing click listener that calls onFacebook, onSecondBtn or
 * onThirdBtn on the fragment. unbind reverses all of this and clears target, so it can succeed
 * only once per binding.
 */
package com.FenmeTix.classicNoAd.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.pianotiles.R;
import com.facebook.login.widget.LoginButton;

public class MenuFragment_ViewBinding<T extends MenuFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener set on this view; the two fields below do the same
   * for the other two buttons.
   */
  private View view2131493169;

  private View view2131493170;

  private View view2131493171;

  @UiThread
  public MenuFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing or the view has another
    // class; the quoted text names the member in that message.
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.fragment_menu_login_fb_btn, "field 'loginButton'", LoginButton.class);
    target.songsRV = Utils.findRequiredViewAsType(source, R.id.fragment_menu_song_chooser_rv, "field 'songsRV'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.fragment_menu_login_ib, "method 'onFacebook'");
    view2131493169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebook();
      }
    });
    view = Utils.findRequiredView(source, R.id.game_fragment_achievements_ib, "method 'onSecondBtn'");
    view2131493170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.game_fragment_leaderboard_ib, "method 'onThirdBtn'");
    view2131493171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThirdBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here rather than touching the cleared
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginButton = null;
    target.songsRV = null;

    // Listeners are removed before the references are dropped, so a late click on a still-attached
    // view cannot call into the unbound fragment.
    view2131493169.setOnClickListener(null);
    view2131493169 = null;
    view2131493170.setOnClickListener(null);
    view2131493170 = null;
    view2131493171.setOnClickListener(null);
    view2131493171 = null;

    this.target = null;
  }
}
