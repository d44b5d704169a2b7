/*
 * Wires the cash-award screen's views into the activity's fields. The one-argument constructor
 * uses the window's decor view as the root. The two-argument one looks up the goal text, the
 * amount input and the list by id, failing if any is absent. unbind nulls the fields and may run
 * only once; a second call throws because target is already null.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class AddCashAwardActivity_ViewBinding implements Unbinder {
  private AddCashAwardActivity target;

  @UiThread
  public AddCashAwardActivity_ViewBinding(AddCashAwardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCashAwardActivity_ViewBinding(AddCashAwardActivity target, View source) {
    this.target = target;

    target.tvGoal = Utils.findRequiredViewAsType(source, R.id.tv_goal, "field 'tvGoal'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCashAwardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoal = null;
    target.etAmount = null;
    target.rvList = null;
  }
}
