/*
 * Connects the report-list activity's fields and click handler to its layout. The two-argument
 * constructor looks up the list view and three text views and routes clicks on view_time to
 * onTimeViewClick; unbind clears those fields and removes that listener. The one-argument
 * constructor searches the whole window through its decor view.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class AnalysisReportListActivity_ViewBinding implements Unbinder {
  private AnalysisReportListActivity target;

  /**
   * Keeps the clicked view so unbind can detach the listener from that same view.
   */
  private View view2131755230;

  @UiThread
  public AnalysisReportListActivity_ViewBinding(AnalysisReportListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnalysisReportListActivity_ViewBinding(final AnalysisReportListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required, so the layout must contain every id; ButterKnife throws if one is
    // missing.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'textView3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_time, "method 'onTimeViewClick'");
    view2131755230 = view;
    // DebouncingOnClickListener ignores a click that comes right after a handled one, so a rapid
    // second tap does not run onTimeViewClick again.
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
    AnalysisReportListActivity target = this.target;
    // A second unbind is rejected here, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;

    view2131755230.setOnClickListener(null);
    view2131755230 = null;
  }
}
