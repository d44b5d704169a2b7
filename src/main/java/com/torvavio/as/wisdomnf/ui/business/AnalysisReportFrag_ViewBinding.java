/*
 * Binds the pie chart, list and text view of AnalysisReportFrag by resource id, and unbind clears
 * them again. The constructor fills all three fields from the given root view. After the first
 * unbind the target is null, so a second call throws.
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

public class AnalysisReportFrag_ViewBinding implements Unbinder {
  private AnalysisReportFrag target;

  @UiThread
  public AnalysisReportFrag_ViewBinding(AnalysisReportFrag target, View source) {
    // Kept only so unbind can reach the fragment's fields later.
    this.target = target;

    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart_1, "field 'mChart'", PieChart.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview_1, "field 'listView'", MyListView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisReportFrag target = this.target;
    // Fails when the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChart = null;
    target.listView = null;
    target.textView = null;
  }
}
