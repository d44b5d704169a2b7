/*
 * Attaches the three text views of one list row to a MarketAreaDataAnalysisActivity row holder,
 * and clears them again on unbind.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class MarketAreaDataAnalysisActivity$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private MarketAreaDataAnalysisActivity.Adapter.ViewHolder target;

  @UiThread
  public MarketAreaDataAnalysisActivity$Adapter$ViewHolder_ViewBinding(MarketAreaDataAnalysisActivity.Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Ids are looked up inside the row view passed as source. text_1 and text_2 also exist in the
    // activity layout, but here they resolve to the row's own copies.
    target.storNameTv = Utils.findRequiredViewAsType(source, R.id.text_stor_name, "field 'storNameTv'", TextView.class);
    target.value1Tv = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'value1Tv'", TextView.class);
    target.value2Tv = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'value2Tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketAreaDataAnalysisActivity.Adapter.ViewHolder target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storNameTv = null;
    target.value1Tv = null;
    target.value2Tv = null;
  }
}
