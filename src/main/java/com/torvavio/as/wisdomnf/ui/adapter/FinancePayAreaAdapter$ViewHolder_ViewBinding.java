/*
 * Assigns the store name, amount and count views of FinancePayAreaAdapter.ViewHolder from a row
 * view by id, and sets them back to null on unbind. ButterKnife.bind, called from the holder's
 * constructor, locates this class by the holder's binary name plus _ViewBinding.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class FinancePayAreaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FinancePayAreaAdapter.ViewHolder target;

  @UiThread
  public FinancePayAreaAdapter$ViewHolder_ViewBinding(FinancePayAreaAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from adapter_finance_pay_area or is not a TextView,
    // so the layout must declare all three.
    target.storNameTv = Utils.findRequiredViewAsType(source, R.id.text_stor_name, "field 'storNameTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'moneyTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'numTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancePayAreaAdapter.ViewHolder target = this.target;
    // After the first unbind the target is null, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storNameTv = null;
    target.moneyTv = null;
    target.numTv = null;
  }
}
