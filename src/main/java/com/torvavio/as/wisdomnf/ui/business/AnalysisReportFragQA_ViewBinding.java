/*
 * Binds the chart and list fields of AnalysisReportFragQA to the views with ids chart_1 and
 * listview in the given view tree, and clears them again on unbind. There are no click handlers,
 * so unbinding only nulls the two fields.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.handmark.pulltorefresh.library.views.MyListView;
import com.torvavio.as.wisdomnf.R;

public class AnalysisReportFragQA_ViewBinding implements Unbinder {
  private AnalysisReportFragQA target;

  @UiThread
  public AnalysisReportFragQA_ViewBinding(AnalysisReportFragQA target, View source) {
    this.target = target;

    // Both lookups are required and throw if the layout lacks the id or the view has a different
    // type.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart_1, "field 'mChart'", BarChart.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisReportFragQA target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
    target.listView = null;
  }
}
