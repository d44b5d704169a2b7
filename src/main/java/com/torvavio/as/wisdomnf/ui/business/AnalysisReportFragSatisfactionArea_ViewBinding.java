/*
 * Binds the views of AnalysisReportFragSatisfactionArea by resource id into the fragment's fields
 * and clears them again on unbind. The constructor fills all six fields from the given root view,
 * and findRequiredView fails if an id is missing or has the wrong type. unbind must be called at
 * most once, since the target is dropped on the first call.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.torvavio.as.wisdomnf.R;

public class AnalysisReportFragSatisfactionArea_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are gone.
   */
  private AnalysisReportFragSatisfactionArea target;

  @UiThread
  public AnalysisReportFragSatisfactionArea_ViewBinding(AnalysisReportFragSatisfactionArea target,
      View source) {
    this.target = target;

    // Each field name string is used only in the failure message when the view cannot be found.
    target.mChart1 = Utils.findRequiredViewAsType(source, R.id.chart_1, "field 'mChart1'", PieChart.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'textView3'", TextView.class);
    target.mChart2 = Utils.findRequiredViewAsType(source, R.id.chart_2, "field 'mChart2'", HorizontalBarChart.class);
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.emptyView = Utils.findRequiredView(source, R.id.view_2, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisReportFragSatisfactionArea target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.mChart2 = null;
    target.view1 = null;
    target.emptyView = null;
  }
}
