/*
 * Wires the business-condition activity's year label and time-picker area: the label fills timeTv,
 * and clicks on view_time call timeViewClick. Unbind reverses both, and the click view is kept in
 * a field so its listener can be removed then.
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

public class MarketingBusinessConditionActivity_ViewBinding implements Unbinder {
  private MarketingBusinessConditionActivity target;

  private View viewTime;

  @UiThread
  public MarketingBusinessConditionActivity_ViewBinding(MarketingBusinessConditionActivity target) {
    // The one-argument form searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketingBusinessConditionActivity_ViewBinding(final MarketingBusinessConditionActivity target,
      View source) {
    this.target = target;

    View view;
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_time, "method 'timeViewClick'");
    viewTime = view;
    // ButterKnife's debouncing listener drops clicks that arrive before it re-enables itself on
    // the next main-loop pass, so a double tap runs timeViewClick once.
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
    MarketingBusinessConditionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;

    viewTime.setOnClickListener(null);
    viewTime = null;
  }
}
