/*
 * Connects FinancePayInfoActivity to its layout by filling its six text fields and the image grid
 * from the given root view. unbind clears those fields and works only once.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class FinancePayInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses its null state to detect a repeat
   * call.
   */
  private FinancePayInfoActivity target;

  @UiThread
  public FinancePayInfoActivity_ViewBinding(FinancePayInfoActivity target) {
    // Without an explicit root, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinancePayInfoActivity_ViewBinding(FinancePayInfoActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type, so a layout change surfaces when binding.
    target.storNameTv = Utils.findRequiredViewAsType(source, R.id.text_stor_name, "field 'storNameTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'nameTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'moneyTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.text_status, "field 'statusTv'", TextView.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.text_reason, "field 'reasonTv'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.view_grid, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancePayInfoActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.storNameTv = null;
    target.nameTv = null;
    target.moneyTv = null;
    target.timeTv = null;
    target.statusTv = null;
    target.reasonTv = null;
    target.gridView = null;
  }
}
