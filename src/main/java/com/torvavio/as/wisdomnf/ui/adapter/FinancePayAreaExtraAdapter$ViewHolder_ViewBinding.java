/*
 * Fills the name, money, time and status text view fields of a FinancePayAreaExtraAdapter row
 * holder, finding each by id in the given row view. unbind sets them back to null. Each lookup is
 * required, so a missing id or a view that is not a TextView throws while the row is being
 * created.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class FinancePayAreaExtraAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FinancePayAreaExtraAdapter.ViewHolder target;

  @UiThread
  public FinancePayAreaExtraAdapter$ViewHolder_ViewBinding(FinancePayAreaExtraAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The string argument names the field in the exception message that is thrown when the lookup
    // fails.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'nameTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'moneyTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'statusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancePayAreaExtraAdapter.ViewHolder target = this.target;
    // A repeated unbind throws IllegalStateException, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.moneyTv = null;
    target.timeTv = null;
    target.statusTv = null;
  }
}
