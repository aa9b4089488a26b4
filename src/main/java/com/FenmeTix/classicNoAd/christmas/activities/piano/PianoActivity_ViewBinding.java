/*
 * Connects a PianoActivity to the views in its layout. The constructor looks up each required view
 * under source by resource ID, stores twelve of them into the activity's fields and attaches click
 * listeners to ten that forward to activity methods. Ten private View fields keep the clickable
 * views, including the seven that have no field on the activity, so unbind can detach their
 * listeners. unbind reverses all of this and drops the activity reference, and it may run only
 * once per binding.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.keyboard.DefaultKeyboard;
import com.FenmeTix.views.TitleTextView;

public class PianoActivity_ViewBinding<T extends PianoActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept separately from the activity's fields so unbind can still reach each clicked view after
   * it has nulled those fields.
   */
  private View backgroundMusicBtn;

  private View pauseRecordingBtn;

  private View toggleRecordingBtn;

  private View leaderboardBtn;

  private View pianoTilesBtn;

  private View achievementsLl;

  private View ratingPromoTv;

  private View pickSongBtn;

  private View pickInstrumentBtn;

  private View playbackBtn;

  @UiThread
  public PianoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent from source or, for the typed variants, if the view
    // has another class. The quoted string names the field or method in that error. One missing
    // view aborts the whole constructor with the earlier fields already set.
    target.explLl = Utils.findRequiredViewAsType(source, R.id.activity_piano_expl_ll, "field 'explLl'", LinearLayout.class);
    target.mADMOB = Utils.findRequiredViewAsType(source, R.id.piano_activity_admob_rl, "field 'mADMOB'", RelativeLayout.class);
    target.mKeyboard = Utils.findRequiredViewAsType(source, R.id.piano_activity_keyboard, "field 'mKeyboard'", DefaultKeyboard.class);
    target.mSizeSeekBar = Utils.findRequiredViewAsType(source, R.id.piano_activity_size_seekbar, "field 'mSizeSeekBar'", SeekBar.class);
    target.mPositionSeekBar = Utils.findRequiredViewAsType(source, R.id.piano_activity_position_seekbar, "field 'mPositionSeekBar'", SeekBar.class);
    // A view that is both a field and a click target is found once untyped and then cast. The same
    // object therefore ends up in the activity field, the private reference and the listener.
    View view = Utils.findRequiredView(source, R.id.toolbar_background_music_btn, "field 'backgroundMusic' and method 'onBackgroundMusicBtnClick'");
    target.backgroundMusic = Utils.castView(view, R.id.toolbar_background_music_btn, "field 'backgroundMusic'", ImageButton.class);
    backgroundMusicBtn = view;
    // The listener drops rapid repeat clicks, then calls the activity method. The anonymous class
    // captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundMusicBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_pause_record_btn, "field 'mPauseRecordingBtn' and method 'pauseRecording'");
    target.mPauseRecordingBtn = Utils.castView(view, R.id.toolbar_pause_record_btn, "field 'mPauseRecordingBtn'", ImageButton.class);
    pauseRecordingBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pauseRecording();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_toogle_record_btn, "field 'mToggleRecordingBtn' and method 'toggleRecording'");
    target.mToggleRecordingBtn = Utils.castView(view, R.id.toolbar_toogle_record_btn, "field 'mToggleRecordingBtn'", ImageButton.class);
    toggleRecordingBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleRecording();
      }
    });
    target.mMenuBtn = Utils.findRequiredViewAsType(source, R.id.toolbar_menu_btn, "field 'mMenuBtn'", ImageButton.class);
    target.levelProgressBar = Utils.findRequiredViewAsType(source, R.id.piano_activity_pb, "field 'levelProgressBar'", ProgressBar.class);
    target.levelProgressTv = Utils.findRequiredViewAsType(source, R.id.piano_activity_progress_tv, "field 'levelProgressTv'", TitleTextView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.piano_activity_level_tv, "field 'levelTv'", TitleTextView.class);
    // From here on the views serve only as click targets and the activity has no field for them,
    // so the private reference is the only handle unbind has.
    view = Utils.findRequiredView(source, R.id.piano_activity_leaderboard_btn, "method 'onLeaderboard'");
    leaderboardBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeaderboard();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_pianotiles_music_btn, "method 'onPianoTiles'");
    pianoTilesBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPianoTiles();
      }
    });
    view = Utils.findRequiredView(source, R.id.piano_activity_achievements_ll, "method 'onAchievements'");
    achievementsLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAchievements();
      }
    });
    view = Utils.findRequiredView(source, R.id.piano_activity_rating_promo_tv, "method 'openRate'");
    ratingPromoTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRate();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_pick_song_btn, "method 'openPickSongFragment'");
    pickSongBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPickSongFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_pick_instrument_btn, "method 'onPickInstrumentButtonClick'");
    pickInstrumentBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickInstrumentButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_playback_btn, "method 'openPlaybackFragment'");
    playbackBtn = view;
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
    // this.target is cleared at the end, so a second call throws here: after one unbind, calling
    // again fails with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the activity's view fields stops it from holding on to the layout's views after
    // unbinding.
    target.explLl = null;
    target.mADMOB = null;
    target.mKeyboard = null;
    target.mSizeSeekBar = null;
    target.mPositionSeekBar = null;
    target.backgroundMusic = null;
    target.mPauseRecordingBtn = null;
    target.mToggleRecordingBtn = null;
    target.mMenuBtn = null;
    target.levelProgressBar = null;
    target.levelProgressTv = null;
    target.levelTv = null;

    // Listeners are removed before the references are dropped, because each one holds target and
    // would otherwise keep calling its methods on later clicks.
    backgroundMusicBtn.setOnClickListener(null);
    backgroundMusicBtn = null;
    pauseRecordingBtn.setOnClickListener(null);
    pauseRecordingBtn = null;
    toggleRecordingBtn.setOnClickListener(null);
    toggleRecordingBtn = null;
    leaderboardBtn.setOnClickListener(null);
    leaderboardBtn = null;
    pianoTilesBtn.setOnClickListener(null);
    pianoTilesBtn = null;
    achievementsLl.setOnClickListener(null);
    achievementsLl = null;
    ratingPromoTv.setOnClickListener(null);
    ratingPromoTv = null;
    pickSongBtn.setOnClickListener(null);
    pickSongBtn = null;
    pickInstrumentBtn.setOnClickListener(null);
    pickInstrumentBtn = null;
    playbackBtn.setOnClickListener(null);
    playbackBtn = null;

    // Marks the binding as cleared. @CallSuper requires any subclass overriding unbind to call
    // this version, so this step still runs.
    this.target = null;
  }
}
