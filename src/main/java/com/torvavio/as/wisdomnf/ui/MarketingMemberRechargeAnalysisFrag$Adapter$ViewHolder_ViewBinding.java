/*
 * Binds the five TextViews of one recharge-analysis row into the adapter's ViewHolder fields by
 * resource id, and clears them again on unbind. The constructor looks each view up inside the
 * given row view. unbind works once: a second call finds the target already null and throws.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class MarketingMemberRechargeAnalysisFrag$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private MarketingMemberRechargeAnalysisFrag.Adapter.ViewHolder target;

  @UiThread
  public MarketingMemberRechargeAnalysisFrag$Adapter$ViewHolder_ViewBinding(
      MarketingMemberRechargeAnalysisFrag.Adapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row layout or the view is not
    // a TextView; the quoted field name appears in that error.
    target.rangeTv = Utils.findRequiredViewAsType(source, R.id.text_range, "field 'rangeTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'countTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'moneyTv'", TextView.class);
    target.countCycleBasisTv = Utils.findRequiredViewAsType(source, R.id.text_count_cycle_basis, "field 'countCycleBasisTv'", TextView.class);
    target.moneyCycleBasisTv = Utils.findRequiredViewAsType(source, R.id.text_money_cycle_basis, "field 'moneyCycleBasisTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketingMemberRechargeAnalysisFrag.Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rangeTv = null;
    target.countTv = null;
    target.moneyTv = null;
    target.countCycleBasisTv = null;
    target.moneyCycleBasisTv = null;
  }
}
