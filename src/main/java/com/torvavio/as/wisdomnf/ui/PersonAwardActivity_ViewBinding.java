/*
 * Binds the four text fields of PersonAwardActivity (staff, total, rank, date) from the decor view
 * or a given root, and nulls them on unbind. There are no click handlers, so unbind only clears
 * fields.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class PersonAwardActivity_ViewBinding implements Unbinder {
  private PersonAwardActivity target;

  @UiThread
  public PersonAwardActivity_ViewBinding(PersonAwardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonAwardActivity_ViewBinding(PersonAwardActivity target, View source) {
    this.target = target;

    target.tvStaff = Utils.findRequiredViewAsType(source, R.id.tv_staff, "field 'tvStaff'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonAwardActivity target = this.target;
    // Repeated unbind throws here, because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStaff = null;
    target.tvTotal = null;
    target.tvRank = null;
    target.tvDate = null;
  }
}
