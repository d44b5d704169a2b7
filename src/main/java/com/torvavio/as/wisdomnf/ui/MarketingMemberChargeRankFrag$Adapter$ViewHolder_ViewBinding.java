/*
 * Attaches the four text views of one charge-rank list row to their ViewHolder fields and clears
 * them on unbind. The constructor looks up each view by id, and unbind may run only once.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class MarketingMemberChargeRankFrag$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private MarketingMemberChargeRankFrag.Adapter.ViewHolder target;

  @UiThread
  public MarketingMemberChargeRankFrag$Adapter$ViewHolder_ViewBinding(MarketingMemberChargeRankFrag.Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row layout or is not a
    // TextView, and the quoted field name appears in that error.
    target.rankTv = Utils.findRequiredViewAsType(source, R.id.text_rank, "field 'rankTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'nameTv'", TextView.class);
    target.cellphoneTv = Utils.findRequiredViewAsType(source, R.id.text_cellphone, "field 'cellphoneTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'moneyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketingMemberChargeRankFrag.Adapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row's views.
    target.rankTv = null;
    target.nameTv = null;
    target.cellphoneTv = null;
    target.moneyTv = null;
  }
}
