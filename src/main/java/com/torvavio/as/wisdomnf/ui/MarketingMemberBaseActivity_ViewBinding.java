/*
 * Binds MarketingMemberBaseActivity's previous, next and month text views by id, and routes taps
 * on view_time to timeClick through a debouncing listener. The one-argument constructor searches
 * the window's decor view. unbind nulls the fields, detaches the click listener and clears the
 * target, so calling it twice throws.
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

public class MarketingMemberBaseActivity_ViewBinding implements Unbinder {
  private MarketingMemberBaseActivity target;

  /**
   * Kept so unbind can detach the click listener that was set on this view.
   */
  private View viewTime;

  @UiThread
  public MarketingMemberBaseActivity_ViewBinding(MarketingMemberBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketingMemberBaseActivity_ViewBinding(MarketingMemberBaseActivity target, View source) {
    this.target = target;

    target.lastBtn = Utils.findRequiredView(source, R.id.view_last, "field 'lastBtn'");
    target.nextBtn = Utils.findRequiredView(source, R.id.view_next, "field 'nextBtn'");
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_time, "method 'timeClick'");
    viewTime = view;
    // A debouncing listener ignores a rapid second tap, so one burst of taps calls timeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketingMemberBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lastBtn = null;
    target.nextBtn = null;
    target.timeTv = null;

    viewTime.setOnClickListener(null);
    viewTime = null;
  }
}
