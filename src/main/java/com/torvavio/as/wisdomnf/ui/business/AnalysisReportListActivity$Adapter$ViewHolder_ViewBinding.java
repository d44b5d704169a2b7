/*
 * Binds and releases the one text view of a report-list row holder. The constructor looks up
 * text_1 inside the row view and stores it on the holder, and unbind clears that reference.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class AnalysisReportListActivity$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private AnalysisReportListActivity.Adapter.ViewHolder target;

  @UiThread
  public AnalysisReportListActivity$Adapter$ViewHolder_ViewBinding(
      AnalysisReportListActivity.Adapter.ViewHolder target, View source) {
    this.target = target;

    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisReportListActivity.Adapter.ViewHolder target = this.target;
    // A binding can be released only once. Because target is nulled just below, a second unbind
    // fails here instead of touching an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView1 = null;
  }
}
