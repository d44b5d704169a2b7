/*
 * Binds the funds-stream screen's date and total text views into the activity's fields, using the
 * decor view as root by default. unbind nulls both fields and throws if called a second time.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class FundsStreamActivity_ViewBinding implements Unbinder {
  private FundsStreamActivity target;

  @UiThread
  public FundsStreamActivity_ViewBinding(FundsStreamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FundsStreamActivity_ViewBinding(FundsStreamActivity target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FundsStreamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvTotal = null;
  }
}
