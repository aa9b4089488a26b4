/*
 * Connects the edit dialog's layout to its fields and handlers. The constructor looks up the track
 * list and the Done button in the inflated view, stores the list in mRV and routes Done clicks to
 * onDoneButtonClick. unbind undoes this, and a second call throws.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.pickbackgroundmusic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.christmas.R;

public class EditBackgroundMusicDialogFragment_ViewBinding<T extends EditBackgroundMusicDialogFragment> implements Unbinder {
  protected T target;

  private View view2131558626;

  @UiThread
  public EditBackgroundMusicDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These lookups throw when the id is absent from the layout, so a missing view fails at bind
    // time.
    target.mRV = Utils.findRequiredViewAsType(source, R.id.edit_background_music_dialog_tracks_rv, "field 'mRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.edit_background_music_dialog_done_btn, "method 'onDoneButtonClick'");
    view2131558626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRV = null;

    // Removes the listener so the button no longer calls into the dialog.
    view2131558626.setOnClickListener(null);
    view2131558626 = null;

    this.target = null;
  }
}
