/*
 * Fills the four text view fields of a FinancePayAdapter row holder from a row view, looking each
 * one up by id. unbind clears them again. Each lookup is required, so a row layout without one of
 * these ids fails at bind time with an exception naming the field.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class FinancePayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FinancePayAdapter.ViewHolder target;

  @UiThread
  public FinancePayAdapter$ViewHolder_ViewBinding(FinancePayAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks that each found view is a TextView, and the quoted field
    // name goes into its error message.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'nameTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'moneyTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'statusTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancePayAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.moneyTv = null;
    target.statusTv = null;
    target.timeTv = null;
  }
}
