/*
 * Binds the sales-target screen's goal text and amount input into the activity's fields by id. The
 * decor view is the root unless another view is given, and a missing view makes binding fail.
 * unbind nulls both fields and throws on a second call.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class AddSalesTargetActivity_ViewBinding implements Unbinder {
  private AddSalesTargetActivity target;

  @UiThread
  public AddSalesTargetActivity_ViewBinding(AddSalesTargetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSalesTargetActivity_ViewBinding(AddSalesTargetActivity target, View source) {
    this.target = target;

    target.tvGoal = Utils.findRequiredViewAsType(source, R.id.tv_goal, "field 'tvGoal'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSalesTargetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoal = null;
    target.etAmount = null;
  }
}
