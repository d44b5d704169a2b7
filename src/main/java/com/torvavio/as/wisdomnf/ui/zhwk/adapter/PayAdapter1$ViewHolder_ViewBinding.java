/*
 * Fills a PayAdapter1 row holder with the four text views of one row, found by id in the row view.
 * Each lookup throws if the id is missing or the view is not a TextView. unbind nulls the four
 * fields and throws on a second call.
 */
package com.torvavio.as.wisdomnf.ui.zhwk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class PayAdapter1$ViewHolder_ViewBinding implements Unbinder {
  private PayAdapter1.ViewHolder target;

  @UiThread
  public PayAdapter1$ViewHolder_ViewBinding(PayAdapter1.ViewHolder target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'nameTv'", TextView.class);
    target.attributeTv = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'attributeTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'countTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'moneyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayAdapter1.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target first marks the holder as unbound, so a repeated call fails at the check
    // above.
    this.target = null;

    target.nameTv = null;
    target.attributeTv = null;
    target.countTv = null;
    target.moneyTv = null;
  }
}
