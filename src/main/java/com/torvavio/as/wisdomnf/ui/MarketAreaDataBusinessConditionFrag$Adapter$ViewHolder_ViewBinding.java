/*
 * Attaches the five text views of one business-condition row to the row holder used by
 * MarketAreaDataBusinessConditionFrag's adapter, and clears them on unbind. The ids are found
 * inside the row view given as source.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class MarketAreaDataBusinessConditionFrag$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private MarketAreaDataBusinessConditionFrag.Adapter.ViewHolder target;

  @UiThread
  public MarketAreaDataBusinessConditionFrag$Adapter$ViewHolder_ViewBinding(MarketAreaDataBusinessConditionFrag.Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // The store name sits in text_1 and the other columns follow in text_2 to text_5. The ids map
    // to fields by position, not by name, so the row layout must keep this order.
    target.storNameTv = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'storNameTv'", TextView.class);
    target.cashInTv = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'cashInTv'", TextView.class);
    target.operateCostTv = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'operateCostTv'", TextView.class);
    target.investCostTv = Utils.findRequiredViewAsType(source, R.id.text_4, "field 'investCostTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.text_5, "field 'typeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketAreaDataBusinessConditionFrag.Adapter.ViewHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storNameTv = null;
    target.cashInTv = null;
    target.operateCostTv = null;
    target.investCostTv = null;
    target.typeTv = null;
  }
}
