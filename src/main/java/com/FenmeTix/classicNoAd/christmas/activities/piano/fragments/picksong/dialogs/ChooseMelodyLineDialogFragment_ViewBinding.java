/*
 * Connects ChooseMelodyLineDialogFragment to its layout: the constructor finds the track list, the
 * info text and the done button in the source view, assigns them to the fragment and routes
 * done-button clicks to doneButton through a debouncing listener that ignores repeat clicks in
 * quick succession. unbind nulls those fields and the button's listener, and throws if the
 * bindings were already cleared.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.christmas.R;
import com.FenmeTix.views.InfoTextView;

public class ChooseMelodyLineDialogFragment_ViewBinding<T extends ChooseMelodyLineDialogFragment> implements Unbinder {
  protected T target;

  /**
   * The done button is kept so unbind can remove its listener.
   */
  private View view2131624196;

  @UiThread
  public ChooseMelodyLineDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id throws, with the field name in the message.
    target.mRV = Utils.findRequiredViewAsType(source, R.id.edit_background_music_dialog_tracks_rv, "field 'mRV'", RecyclerView.class);
    target.questionTv = Utils.findRequiredViewAsType(source, R.id.edit_background_music_dialog_info_tv, "field 'questionTv'", InfoTextView.class);
    view = Utils.findRequiredView(source, R.id.edit_background_music_dialog_done_btn, "field 'doneBtn' and method 'doneButton'");
    // The found view is checked to be a Button before it is assigned.
    target.doneBtn = Utils.castView(view, R.id.edit_background_music_dialog_done_btn, "field 'doneBtn'", Button.class);
    view2131624196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doneButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag and is cleared last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRV = null;
    target.questionTv = null;
    target.doneBtn = null;

    view2131624196.setOnClickListener(null);
    view2131624196 = null;

    this.target = null;
  }
}
