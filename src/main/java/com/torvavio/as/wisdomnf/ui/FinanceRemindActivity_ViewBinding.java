/*
 * Connects FinanceRemindActivity to its layout: it fills the time text field and makes a click on
 * the time view call timeViewClick. unbind clears the field and listener and works only once.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class FinanceRemindActivity_ViewBinding implements Unbinder {
  private FinanceRemindActivity target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View viewTime;

  @UiThread
  public FinanceRemindActivity_ViewBinding(FinanceRemindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinanceRemindActivity_ViewBinding(final FinanceRemindActivity target, View source) {
    this.target = target;

    View view;
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_time, "method 'timeViewClick'");
    viewTime = view;
    // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before the first
    // is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timeViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceRemindActivity target = this.target;
    // Calling unbind twice throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;

    viewTime.setOnClickListener(null);
    viewTime = null;
  }
}
