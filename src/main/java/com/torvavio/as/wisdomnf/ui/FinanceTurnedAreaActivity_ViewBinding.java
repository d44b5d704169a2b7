/*
 * Binds the time and money text views of FinanceTurnedAreaActivity. It also sends clicks on the
 * time view to timeViewClick through a debouncing listener. unbind nulls those fields and removes
 * the listener, and throws if it is called a second time.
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

public class FinanceTurnedAreaActivity_ViewBinding implements Unbinder {
  private FinanceTurnedAreaActivity target;

  private View viewTime;

  @UiThread
  public FinanceTurnedAreaActivity_ViewBinding(FinanceTurnedAreaActivity target) {
    // Looks up views from the window's decor view, which covers the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinanceTurnedAreaActivity_ViewBinding(final FinanceTurnedAreaActivity target,
      View source) {
    this.target = target;

    View view;
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'moneyTv'", TextView.class);
    // The time view is kept here only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.view_time, "method 'timeViewClick'");
    viewTime = view;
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
    FinanceTurnedAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind hit the guard above.
    this.target = null;

    target.timeTv = null;
    target.moneyTv = null;

    viewTime.setOnClickListener(null);
    viewTime = null;
  }
}
