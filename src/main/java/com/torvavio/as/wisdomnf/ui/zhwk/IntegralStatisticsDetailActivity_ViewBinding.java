/*
 * Wires IntegralStatisticsDetailActivity to its layout. The constructor looks up four views by id
 * in the source view and stores them in the activity's fields, and it routes clicks on the time
 * view to onTimeViewClick. unbind later nulls those fields and detaches the click listener. The
 * two calls pair one to one, because unbind throws once the target has been cleared.
 */
package com.torvavio.as.wisdomnf.ui.zhwk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class IntegralStatisticsDetailActivity_ViewBinding implements Unbinder {
  private IntegralStatisticsDetailActivity target;

  /**
   * Kept only so unbind can remove the listener from the clicked view, since the activity has no
   * field for it.
   */
  private View viewTime;

  @UiThread
  public IntegralStatisticsDetailActivity_ViewBinding(IntegralStatisticsDetailActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralStatisticsDetailActivity_ViewBinding(final IntegralStatisticsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name appears in that error.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    target.rewardTv = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'rewardTv'", TextView.class);
    target.rateTv = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'rateTv'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.view_time, "method 'onTimeViewClick'");
    viewTime = view;
    // The debouncing listener suppresses rapid repeated clicks before onTimeViewClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralStatisticsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.rewardTv = null;
    target.rateTv = null;
    target.listView = null;

    viewTime.setOnClickListener(null);
    viewTime = null;
  }
}
