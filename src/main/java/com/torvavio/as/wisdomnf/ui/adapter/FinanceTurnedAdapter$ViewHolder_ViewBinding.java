/*
 * Attaches the name, money, time and turn-date TextViews of a FinanceTurnedAdapter.ViewHolder to
 * views under a row. Each view is looked up by id, and the constructor throws if one is missing or
 * is not a TextView. unbind nulls the four fields so the holder no longer references the row
 * views, and it may be called only once.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class FinanceTurnedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FinanceTurnedAdapter.ViewHolder target;

  @UiThread
  public FinanceTurnedAdapter$ViewHolder_ViewBinding(FinanceTurnedAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'nameTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'moneyTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    target.turnDateTv = Utils.findRequiredViewAsType(source, R.id.text_turn_date, "field 'turnDateTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceTurnedAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target nulled, any later unbind call fails at the check above.
    this.target = null;

    target.nameTv = null;
    target.moneyTv = null;
    target.timeTv = null;
    target.turnDateTv = null;
  }
}
