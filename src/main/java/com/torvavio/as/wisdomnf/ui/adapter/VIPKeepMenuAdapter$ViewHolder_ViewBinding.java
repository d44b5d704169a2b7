/*
 * Attaches the name, butler, week, month and balance TextViews of a VIPKeepMenuAdapter row holder
 * to text_name, text_butler, text_1, text_2 and text_3 in the row, and unbind sets them back to
 * null. It is reached through the holder's ButterKnife.bind call, so the row layout needs all five
 * TextViews.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class VIPKeepMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VIPKeepMenuAdapter.ViewHolder target;

  @UiThread
  public VIPKeepMenuAdapter$ViewHolder_ViewBinding(VIPKeepMenuAdapter.ViewHolder target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'nameTv'", TextView.class);
    target.butlerTv = Utils.findRequiredViewAsType(source, R.id.text_butler, "field 'butlerTv'", TextView.class);
    target.weekTv = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'weekTv'", TextView.class);
    target.monthTv = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'monthTv'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'balanceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPKeepMenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first means a later unbind throws at the check above instead of clearing
    // twice.
    this.target = null;

    target.nameTv = null;
    target.butlerTv = null;
    target.weekTv = null;
    target.monthTv = null;
    target.balanceTv = null;
  }
}
