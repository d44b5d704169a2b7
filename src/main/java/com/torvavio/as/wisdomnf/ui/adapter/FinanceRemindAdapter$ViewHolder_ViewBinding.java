/*
 * Wires the four TextView fields of a FinanceRemindAdapter.ViewHolder to views found by id under a
 * row view, and later clears them. The constructor throws if any id is missing or is not a
 * TextView. unbind may run only once, after which the holder's fields are null.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class FinanceRemindAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FinanceRemindAdapter.ViewHolder target;

  @UiThread
  public FinanceRemindAdapter$ViewHolder_ViewBinding(FinanceRemindAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'nameTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'moneyTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'statusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceRemindAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind call throw at the check above instead
    // of running again.
    this.target = null;

    target.timeTv = null;
    target.nameTv = null;
    target.moneyTv = null;
    target.statusTv = null;
  }
}
