/*
 * Connects a FinancePayActivity to its layout. It stores the time and money text views, and it
 * routes clicks on R.id.view_time to timeViewClick() through a debouncing listener. The clicked
 * view is kept in timeView so that unbind() can remove that listener. unbind() also clears both
 * view fields and the stored activity, and throws if called again.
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

public class FinancePayActivity_ViewBinding implements Unbinder {
  private FinancePayActivity target;

  /**
   * Kept only so unbind() can detach the click listener it installed.
   */
  private View timeView;

  @UiThread
  public FinancePayActivity_ViewBinding(FinancePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinancePayActivity_ViewBinding(final FinancePayActivity target, View source) {
    this.target = target;

    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'moneyTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_time, "method 'timeViewClick'");
    timeView = view;
    // A debouncing listener drops taps that arrive right after an accepted one, so one quick
    // double tap opens only one picker dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the listener can call the activity directly; after unbind() the
        // listener is removed, so no further calls happen.
        target.timeViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancePayActivity target = this.target;
    // Rejects a second unbind() once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.moneyTv = null;

    // The listener is detached before the reference is dropped, so the view no longer holds the
    // activity through the listener.
    timeView.setOnClickListener(null);
    timeView = null;
  }
}
