package com.torvavio.as.wisdomnf.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class FinanceRemindAreaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FinanceRemindAreaAdapter.ViewHolder target;

  @UiThread
  public FinanceRemindAreaAdapter$ViewHolder_ViewBinding(FinanceRemindAreaAdapter.ViewHolder target,
      View source) {
    // The target is kept so unbind can clear the same holder later.
    this.target = target;

    // Each lookup throws at bind time if the id is missing from the layout or the view is not a
    // TextView.
    target.storNameTv = Utils.findRequiredViewAsType(source, R.id.text_stor_name, "field 'storNameTv'", TextView.class);
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.text_item_name, "field 'itemNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'moneyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceRemindAreaAdapter.ViewHolder target = this.target;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storNameTv = null;
    target.itemNameTv = null;
    target.timeTv = null;
    target.moneyTv = null;
  }
}
