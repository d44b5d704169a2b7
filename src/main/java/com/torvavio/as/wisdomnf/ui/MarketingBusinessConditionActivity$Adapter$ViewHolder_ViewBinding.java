/*
 * Binds the time and status text views of a business-condition row's ViewHolder when the holder
 * calls ButterKnife.bind, and nulls them on unbind.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class MarketingBusinessConditionActivity$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private MarketingBusinessConditionActivity.Adapter.ViewHolder target;

  @UiThread
  public MarketingBusinessConditionActivity$Adapter$ViewHolder_ViewBinding(
      MarketingBusinessConditionActivity.Adapter.ViewHolder target, View source) {
    this.target = target;

    // Throws with the quoted field name if the row layout lacks the id or holds a different view
    // type there.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'statusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketingBusinessConditionActivity.Adapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.statusTv = null;
  }
}
