/*
 * Assigns the store name and count views of MarketResearchStoreAdapter.ViewHolder from a row view
 * by id, and clears both on unbind. ButterKnife.bind in the holder's constructor locates this
 * class by the holder's binary name followed by _ViewBinding.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class MarketResearchStoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MarketResearchStoreAdapter.ViewHolder target;

  @UiThread
  public MarketResearchStoreAdapter$ViewHolder_ViewBinding(MarketResearchStoreAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if adapter_market_research_store lacks either id or declares it as something other
    // than a TextView.
    target.storNameTv = Utils.findRequiredViewAsType(source, R.id.text_stor_name, "field 'storNameTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'numTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketResearchStoreAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so a repeated unbind throws instead of running
    // twice.
    this.target = null;

    target.storNameTv = null;
    target.numTv = null;
  }
}
