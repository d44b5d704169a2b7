/*
 * Connects FinancePayAreaActivity to its layout: it fills the time and money text fields and makes
 * a click on the time view call timeViewClick. unbind undoes these steps and can run only once.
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

public class FinancePayAreaActivity_ViewBinding implements Unbinder {
  private FinancePayAreaActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View viewTime;

  @UiThread
  public FinancePayAreaActivity_ViewBinding(FinancePayAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinancePayAreaActivity_ViewBinding(final FinancePayAreaActivity target, View source) {
    this.target = target;

    View view;
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'moneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_time, "method 'timeViewClick'");
    viewTime = view;
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the first
    // has been handled.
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
    FinancePayAreaActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.moneyTv = null;

    // Removing the listener stops the view from holding a reference to the activity.
    viewTime.setOnClickListener(null);
    viewTime = null;
  }
}
