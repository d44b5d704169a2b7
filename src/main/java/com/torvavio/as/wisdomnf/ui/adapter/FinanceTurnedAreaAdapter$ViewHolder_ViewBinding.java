/*
 * Looks up the store name, money and status TextViews of a FinanceTurnedAreaAdapter.ViewHolder in
 * a row view, throwing if any id is absent or has the wrong type. unbind clears them again.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class FinanceTurnedAreaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FinanceTurnedAreaAdapter.ViewHolder target;

  @UiThread
  public FinanceTurnedAreaAdapter$ViewHolder_ViewBinding(FinanceTurnedAreaAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.storNameTv = Utils.findRequiredViewAsType(source, R.id.text_stor_name, "field 'storNameTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'moneyTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'statusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceTurnedAreaAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind call throws rather than clearing the fields
    // twice.
    this.target = null;

    target.storNameTv = null;
    target.moneyTv = null;
    target.statusTv = null;
  }
}
