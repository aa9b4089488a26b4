/*
 * Binds the pick-song fragment's views to its fields and wires its click handlers, then undoes all
 * of it on unbind. The constructor finds each view in the inflated source by resource id and casts
 * it to the field's declared widget type. For clickable views it installs a Butter Knife
 * DebouncingOnClickListener that calls a no-argument method on the fragment. Each view that gets a
 * listener is also kept in a private field of this object, so unbind can detach that listener. The
 * binding must be unbound exactly once, and after that it is spent.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.christmas.R;

/**
 * Typed on T so one binding covers PickSongFragment and its subclasses; target is the only link to
 * the fragment, and unbind clears it.
 */
public class PickSongFragment_ViewBinding<T extends PickSongFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value here to detect a second call
   * and throw.
   */
  protected T target;

  /**
   * Each of these fields holds one view whose click listener this binding installed. Views bound
   * only as fragment fields, with no handler, are not kept here, because unbind has no listener to
   * remove from them.
   */
  private View view2131558896;

  private View view2131558897;

  private View view2131558898;

  private View view2131558899;

  private View view2131558901;

  private View view2131558900;

  private View view2131558902;

  private View view2131558909;

  private View view2131558910;

  private View view2131558552;

  private View view2131558955;

  private View view2131558959;

  private View view2131558958;

  private View view2131558960;

  private View view2131558961;

  /**
   * Must run on the UI thread because it looks up views and sets listeners. Each lookup is
   * required: if an id is missing from source, Butter Knife throws, and the quoted description
   * (field and/or method name) goes into the error message to point at the failing binding.
   */
  @UiThread
  public PickSongFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Fields with no handler use findRequiredViewAsType, which finds and casts in one step; a view
    // of the wrong class makes the cast throw instead of leaving a wrongly typed field.
    target.mSongsList = Utils.findRequiredViewAsType(source, R.id.pick_song_fragment_rv, "field 'mSongsList'", RecyclerView.class);
    target.mCashBalanceTV = Utils.findRequiredViewAsType(source, R.id.pick_song_fragment_cash_ballance_tv, "field 'mCashBalanceTV'", TextView.class);
    // A view that is both a field and a click target is found first with findRequiredView and cast
    // separately, so the same untyped reference can be stored for unbind and given the listener.
    // The local variable view is reused for each such binding below.
    View view = Utils.findRequiredView(source, R.id.pick_song_fragment_very_easy_label_ib, "field 'veryEasyLabel' and method 'onVeryEasyBtnClick'");
    target.veryEasyLabel = Utils.castView(view, R.id.pick_song_fragment_very_easy_label_ib, "field 'veryEasyLabel'", ImageButton.class);
    // Stored before the listener is set, so unbind can later clear exactly this view's listener.
    view2131558896 = view;
    // The debouncing listener lets one click through and ignores further clicks until the main
    // thread has run again, so a fast double tap calls onVeryEasyBtnClick once. The anonymous
    // class captures target, so the view holds the fragment for as long as this listener stays
    // attached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVeryEasyBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_song_fragment_easy_label_ib, "field 'easyLabel' and method 'onEasyBtnClick'");
    target.easyLabel = Utils.castView(view, R.id.pick_song_fragment_easy_label_ib, "field 'easyLabel'", ImageButton.class);
    view2131558897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEasyBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_song_fragment_normal_label_ib, "field 'normalLabel' and method 'onNormalBtnClick'");
    target.normalLabel = Utils.castView(view, R.id.pick_song_fragment_normal_label_ib, "field 'normalLabel'", ImageButton.class);
    view2131558898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNormalBtnClick();
      }
    });
    // The description names both proLabel and onHardBtnClick, so a missing id reports both members
    // that depend on it.
    view = Utils.findRequiredView(source, R.id.pick_song_fragment_pro_label_ib, "field 'proLabel' and method 'onHardBtnClick'");
    target.proLabel = Utils.castView(view, R.id.pick_song_fragment_pro_label_ib, "field 'proLabel'", ImageButton.class);
    view2131558899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHardBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_song_fragment_downloads_label_ib, "field 'downloadsLabel' and method 'onDownloadsClick'");
    target.downloadsLabel = Utils.castView(view, R.id.pick_song_fragment_downloads_label_ib, "field 'downloadsLabel'", ImageButton.class);
    view2131558901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_song_fragment_records_label_ib, "field 'mySongsLabel' and method 'onRecordsClick'");
    target.mySongsLabel = Utils.castView(view, R.id.pick_song_fragment_records_label_ib, "field 'mySongsLabel'", ImageButton.class);
    view2131558900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecordsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_song_fragment_favourites_label_ib, "field 'favouritesLabel' and method 'onFavoritesClick'");
    target.favouritesLabel = Utils.castView(view, R.id.pick_song_fragment_favourites_label_ib, "field 'favouritesLabel'", ImageButton.class);
    view2131558902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFavoritesClick();
      }
    });
    // These views are looked up by id only, with no handler; they are still required, so the
    // layout must contain every one of them.
    target.cornerColorer = Utils.findRequiredViewAsType(source, R.id.pick_song_fragment_background_colorer_iv, "field 'cornerColorer'", ImageView.class);
    target.pickSongBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_pick_song_btn, "field 'pickSongBtn'", ImageButton.class);
    target.navTutorialLl = Utils.findRequiredViewAsType(source, R.id.pick_song_fragment_tutorial_nav_ll, "field 'navTutorialLl'", LinearLayout.class);
    // Only the close and next tutorial buttons get handlers; the tutorial views looked up after
    // them are fields only.
    view = Utils.findRequiredView(source, R.id.pick_song_fragment_tutorial_close_ib, "field 'closeTutorialIb' and method 'onClickCloseTutorial'");
    target.closeTutorialIb = Utils.castView(view, R.id.pick_song_fragment_tutorial_close_ib, "field 'closeTutorialIb'", ImageButton.class);
    view2131558909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseTutorial();
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_song_fragment_tutorial_next_ib, "field 'nextTutorialIb' and method 'onClickNextTutorial'");
    target.nextTutorialIb = Utils.castView(view, R.id.pick_song_fragment_tutorial_next_ib, "field 'nextTutorialIb'", ImageButton.class);
    view2131558910 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNextTutorial();
      }
    });
    target.reportTutorialIv = Utils.findRequiredViewAsType(source, R.id.pick_song_fragment_tutorial_report_ib, "field 'reportTutorialIv'", ImageButton.class);
    target.addFavTutorialIb = Utils.findRequiredViewAsType(source, R.id.pick_song_fragment_tutorial_addfav_ib, "field 'addFavTutorialIb'", ImageButton.class);
    target.downloadTutorialIb = Utils.findRequiredViewAsType(source, R.id.pick_song_fragment_tutorial_downloads_ib, "field 'downloadTutorialIb'", ImageButton.class);
    target.levelsTutorialIb = Utils.findRequiredViewAsType(source, R.id.pick_song_fragment_tutorial_levels_ib, "field 'levelsTutorialIb'", ImageButton.class);
    target.favListTutorialIb = Utils.findRequiredViewAsType(source, R.id.pick_song_fragment_tutorial_favlist_ib, "field 'favListTutorialIb'", ImageButton.class);
    target.recListTutorialIb = Utils.findRequiredViewAsType(source, R.id.pick_song_fragment_tutorial_rec_ib, "field 'recListTutorialIb'", ImageButton.class);
    target.modesTutorialIb = Utils.findRequiredViewAsType(source, R.id.pick_song_fragment_tutorial_modes_ib, "field 'modesTutorialIb'", ImageButton.class);
    target.searchTutorialIb = Utils.findRequiredViewAsType(source, R.id.pick_song_fragment_tutorial_search_ib, "field 'searchTutorialIb'", ImageButton.class);
    target.achievementTutorialIb = Utils.findRequiredViewAsType(source, R.id.pick_song_fragment_tutorial_achievements_ib, "field 'achievementTutorialIb'", ImageButton.class);
    // From here on, views are bound only as click targets. The fragment gets no field for them, so
    // this binding's private fields are the only references kept, and the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.piano_activity_credits_ib, "method 'onCreditsBtnClick'");
    view2131558552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreditsBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_menu_btn, "method 'backToMenu'");
    view2131558955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToMenu();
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
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPianoTiles();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fragment's fields lets its old view tree be collected while the fragment object
    // lives on; any later use of these fields fails at once with a null reference.
    target.mSongsList = null;
    target.mCashBalanceTV = null;
    target.veryEasyLabel = null;
    target.easyLabel = null;
    target.normalLabel = null;
    target.proLabel = null;
    target.downloadsLabel = null;
    target.mySongsLabel = null;
    target.favouritesLabel = null;
    target.cornerColorer = null;
    target.pickSongBtn = null;
    target.navTutorialLl = null;
    target.closeTutorialIb = null;
    target.nextTutorialIb = null;
    target.reportTutorialIv = null;
    target.addFavTutorialIb = null;
    target.downloadTutorialIb = null;
    target.levelsTutorialIb = null;
    target.favListTutorialIb = null;
    target.recListTutorialIb = null;
    target.modesTutorialIb = null;
    target.searchTutorialIb = null;
    target.achievementTutorialIb = null;

    // Removing each listener drops the anonymous classes that capture target, and nulling the
    // field means this binding holds no views either. The constructor set all of these fields, so
    // none is null here.
    view2131558896.setOnClickListener(null);
    view2131558896 = null;
    view2131558897.setOnClickListener(null);
    view2131558897 = null;
    view2131558898.setOnClickListener(null);
    view2131558898 = null;
    view2131558899.setOnClickListener(null);
    view2131558899 = null;
    view2131558901.setOnClickListener(null);
    view2131558901 = null;
    view2131558900.setOnClickListener(null);
    view2131558900 = null;
    view2131558902.setOnClickListener(null);
    view2131558902 = null;
    view2131558909.setOnClickListener(null);
    view2131558909 = null;
    view2131558910.setOnClickListener(null);
    view2131558910 = null;
    view2131558552.setOnClickListener(null);
    view2131558552 = null;
    view2131558955.setOnClickListener(null);
    view2131558955 = null;
    view2131558959.setOnClickListener(null);
    view2131558959 = null;
    view2131558958.setOnClickListener(null);
    view2131558958 = null;
    view2131558960.setOnClickListener(null);
    view2131558960 = null;
    view2131558961.setOnClickListener(null);
    view2131558961 = null;

    // Cleared last, because the null check above depends on it.
    this.target = null;
  }
}
