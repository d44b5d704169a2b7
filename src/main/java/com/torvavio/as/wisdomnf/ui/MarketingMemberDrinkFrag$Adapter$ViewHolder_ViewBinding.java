/*
 * Attaches the rank, drink-type and count text views of one drink list row to their ViewHolder
 * fields and clears them on unbind. The constructor looks up each view by id, and unbind can run
 * only once.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class MarketingMemberDrinkFrag$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private MarketingMemberDrinkFrag.Adapter.ViewHolder target;

  @UiThread
  public MarketingMemberDrinkFrag$Adapter$ViewHolder_ViewBinding(MarketingMemberDrinkFrag.Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the row layout or is not a TextView.
    target.rankTv = Utils.findRequiredViewAsType(source, R.id.text_rank, "field 'rankTv'", TextView.class);
    target.drinkTypeTv = Utils.findRequiredViewAsType(source, R.id.text_drink_type, "field 'drinkTypeTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'countTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketingMemberDrinkFrag.Adapter.ViewHolder target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rankTv = null;
    target.drinkTypeTv = null;
    target.countTv = null;
  }
}
