/*
 * Binds CommonAwardAdapter.ViewHolder's titleTv, detailTv, timeTv and moneyTv to text_1, text_2,
 * text_time and text_money within one row view, and nulls them in unbind().
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class CommonAwardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommonAwardAdapter.ViewHolder target;

  /**
   * Reached from ButterKnife.bind in the holder's constructor with the freshly inflated row as
   * source; any missing or mistyped id throws IllegalStateException naming the field.
   */
  @UiThread
  public CommonAwardAdapter$ViewHolder_ViewBinding(CommonAwardAdapter.ViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'titleTv'", TextView.class);
    target.detailTv = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'detailTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'moneyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonAwardAdapter.ViewHolder target = this.target;
    // A second unbind() on the same holder throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.detailTv = null;
    target.timeTv = null;
    target.moneyTv = null;
  }
}
