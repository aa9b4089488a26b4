/*
 * ButterKnife view binding for MainActivity. The constructor looks up each annotated view in the
 * source view, assigns it to the activity's fields and attaches debounced click listeners that
 * call the matching @OnClick methods. The clickable views are kept so unbind can detach their
 * listeners, and unbind clears every field and listener. Required lookups throw when an id is
 * missing or has the wrong type, and the quoted description appears in the error message.
 */
package com.FenmeTix.classicNoAd;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.pianotiles.R;
import com.FenmeTix.classicNoAd.views.LightTextView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the listener; the other three view fields serve the same
   * purpose.
   */
  private View backBtnView;

  private View toolbarXpView;

  private View noteRlView;

  private View diamondRlView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.admobRl = Utils.findRequiredViewAsType(source, R.id.activity_main_admob_rl, "field 'admobRl'", RelativeLayout.class);
    target.xpPb = Utils.findRequiredViewAsType(source, R.id.activity_main_toolbar_xp_pb, "field 'xpPb'", ProgressBar.class);
    target.xpTv = Utils.findRequiredViewAsType(source, R.id.activity_main_xp_tv, "field 'xpTv'", LightTextView.class);
    target.noteTv = Utils.findRequiredViewAsType(source, R.id.activity_main_note_tv, "field 'noteTv'", LightTextView.class);
    target.diamondTv = Utils.findRequiredViewAsType(source, R.id.activity_main_diamond_tv, "field 'diamondTv'", LightTextView.class);
    // The back button is both a bound field and a click target, so it is looked up once as a View
    // and then cast.
    view = Utils.findRequiredView(source, R.id.activity_main_back_btn, "field 'backBtn' and method 'onBackToKeyboard'");
    target.backBtn = Utils.castView(view, R.id.activity_main_back_btn, "field 'backBtn'", ImageButton.class);
    backBtnView = view;
    // DebouncingOnClickListener ignores further clicks on any bound view until the main thread
    // re-enables clicking, which stops double taps from firing handlers twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackToKeyboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_main_toolbar_xp_rl, "method 'onToolbarXP'");
    toolbarXpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarXP();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_main_note_rl, "method 'onNoteShop'");
    noteRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoteShop();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_main_diamond_rl, "method 'onDiamondShop'");
    diamondRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiamondShop();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields and listeners drops the links between the activity and its views.
    target.admobRl = null;
    target.xpPb = null;
    target.xpTv = null;
    target.noteTv = null;
    target.diamondTv = null;
    target.backBtn = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
    toolbarXpView.setOnClickListener(null);
    toolbarXpView = null;
    noteRlView.setOnClickListener(null);
    noteRlView = null;
    diamondRlView.setOnClickListener(null);
    diamondRlView = null;

    this.target = null;
  }
}
