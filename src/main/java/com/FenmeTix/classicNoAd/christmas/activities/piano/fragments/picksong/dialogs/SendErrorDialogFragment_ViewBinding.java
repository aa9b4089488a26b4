/*
 * Binds SendErrorDialogFragment's question text, message field and yes button, and undoes that
 * binding in unbind. The message field is bound twice from a single lookup. It is cast into the
 * messageEt field and also given an editor-action listener that calls onEnter. The yes button gets
 * a debouncing click listener for onYesClick.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano.fragments.picksong.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.christmas.R;

public class SendErrorDialogFragment_ViewBinding<T extends SendErrorDialogFragment> implements Unbinder {
  protected T target;

  private View view2131558751;

  private View view2131558752;

  /**
   * A missing view makes the required lookups fail at bind time rather than later inside a
   * handler.
   */
  @UiThread
  public SendErrorDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mQuestionTV = Utils.findRequiredViewAsType(source, R.id.error_dialog_question_tv, "field 'mQuestionTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.error_dialog_message_et, "field 'messageEt' and method 'onEnter'");
    target.messageEt = Utils.castView(view, R.id.error_dialog_message_et, "field 'messageEt'", EditText.class);
    view2131558751 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onEnter(
          );
      }
    });
    view = Utils.findRequiredView(source, R.id.error_dialog_yes_btn, "method 'onYesClick'");
    view2131558752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYesClick();
      }
    });
  }

  /**
   * Throws on a second call; otherwise it clears both view fields, removes the editor and click
   * listeners, and drops the target.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mQuestionTV = null;
    target.messageEt = null;

    ((TextView) view2131558751).setOnEditorActionListener(null);
    view2131558751 = null;
    view2131558752.setOnClickListener(null);
    view2131558752 = null;

    this.target = null;
  }
}
