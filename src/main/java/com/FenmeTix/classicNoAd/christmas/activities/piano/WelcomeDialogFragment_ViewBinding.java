/*
 * Connects a WelcomeDialogFragment to its inflated layout by assigning three container views to
 * its fields and routing five clickable views to its handler methods. The constructor does all
 * lookups and listener wiring against the given source view, and keeps each clickable view in a
 * private field so that unbind can detach it later. Each listener is a ButterKnife
 * DebouncingOnClickListener, which filters out rapid repeat clicks before calling the target.
 * unbind reverses the work and may run only once per binding, since a second call throws.
 */
package com.FenmeTix.classicNoAd.christmas.activities.piano;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.FenmeTix.classicNoAd.christmas.R;

public class WelcomeDialogFragment_ViewBinding<T extends WelcomeDialogFragment> implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * The five View fields exist only so unbind can remove the listeners. The target has no fields
   * for these views.
   */
  private View clickAnywhereView;

  private View answer1View;

  private View answer2View;

  private View answer3View;

  private View nextButtonView;

  @UiThread
  public WelcomeDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has a different
    // class. The quoted string only names the field in that error message.
    target.firstViewLl = Utils.findRequiredViewAsType(source, R.id.welcome_dialog_view1_ll, "field 'firstViewLl'", LinearLayout.class);
    target.secondViewLl = Utils.findRequiredViewAsType(source, R.id.welcome_dialog_view2_ll, "field 'secondViewLl'", LinearLayout.class);
    target.thirdViewRl = Utils.findRequiredViewAsType(source, R.id.welcome_dialog_view3_rl, "field 'thirdViewRl'", RelativeLayout.class);
    View view;
    // The dialog's root layout also takes clicks, so a tap anywhere in it that a child view does
    // not consume reaches clickAnywhere.
    view = Utils.findRequiredView(source, R.id.welcome_dialog_rl, "method 'clickAnywhere'");
    clickAnywhereView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAnywhere();
      }
    });
    view = Utils.findRequiredView(source, R.id.welcome_dialog_answer1, "method 'onAnswer1'");
    answer1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnswer1();
      }
    });
    view = Utils.findRequiredView(source, R.id.welcome_dialog_answer2, "method 'onAnswer2'");
    answer2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnswer2();
      }
    });
    view = Utils.findRequiredView(source, R.id.welcome_dialog_answer3, "method 'onAnswer3'");
    answer3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnswer3();
      }
    });
    // The next button is looked up last. A missing id here fails only after the earlier listeners
    // have already been attached.
    view = Utils.findRequiredView(source, R.id.welcome_dialog_next_view1_ib, "method 'onNext'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guard makes a second unbind fail loudly instead of throwing a NullPointerException on
    // the cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.firstViewLl = null;
    target.secondViewLl = null;
    target.thirdViewRl = null;

    // Clearing the listeners drops the anonymous classes, and with them their captured reference
    // to the target, so the views no longer keep the fragment reachable.
    clickAnywhereView.setOnClickListener(null);
    clickAnywhereView = null;
    answer1View.setOnClickListener(null);
    answer1View = null;
    answer2View.setOnClickListener(null);
    answer2View = null;
    answer3View.setOnClickListener(null);
    answer3View = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;

    this.target = null;
  }
}
