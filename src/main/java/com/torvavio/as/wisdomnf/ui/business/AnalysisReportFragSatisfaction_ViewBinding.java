/*
 * Binds the pie chart, two text views, the list and the two container views of
 * AnalysisReportFragSatisfaction by resource id, filling them all in the constructor from the
 * given root view. unbind clears every field and the stored target, so it can run once only; a
 * second call throws. The ids chart_1, text_2, text_3, view_1 and view_2 match the ones bound for
 * AnalysisReportFragSatisfactionArea.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.handmark.pulltorefresh.library.views.MyListView;
import com.torvavio.as.wisdomnf.R;

public class AnalysisReportFragSatisfaction_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private AnalysisReportFragSatisfaction target;

  @UiThread
  public AnalysisReportFragSatisfaction_ViewBinding(AnalysisReportFragSatisfaction target,
      View source) {
    this.target = target;

    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart_1, "field 'mChart'", PieChart.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'textView3'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview_1, "field 'listView'", MyListView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.emptyView = Utils.findRequiredView(source, R.id.view_2, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisReportFragSatisfaction target = this.target;
    // Guards against unbinding twice, which would otherwise leave the views bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
    target.textView2 = null;
    target.textView3 = null;
    target.listView = null;
    target.view1 = null;
    target.emptyView = null;
  }
}
