/*
 * Binds the four text views of a lost-members row holder, text_1 through text_4, from the row
 * view, and clears all of them in unbind.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class AnalysisReportLostMembersActivity$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private AnalysisReportLostMembersActivity.Adapter.ViewHolder target;

  @UiThread
  public AnalysisReportLostMembersActivity$Adapter$ViewHolder_ViewBinding(
      AnalysisReportLostMembersActivity.Adapter.ViewHolder target, View source) {
    this.target = target;

    // All four lookups are required, so the row layout must contain each id; ButterKnife throws at
    // the first one that is missing.
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'textView3'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.text_4, "field 'textView4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisReportLostMembersActivity.Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind hit the check above instead of clearing the
    // holder twice.
    this.target = null;

    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.textView4 = null;
  }
}
