/*
 * Connects a list row's ViewHolder to its two TextViews. The constructor finds the store-name and
 * value views inside the row view and stores them on the holder. unbind clears both holder fields
 * and drops the holder reference.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class MainDataInfoActivity$MainDataInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainDataInfoActivity.MainDataInfoAdapter.ViewHolder target;

  @UiThread
  public MainDataInfoActivity$MainDataInfoAdapter$ViewHolder_ViewBinding(
      MainDataInfoActivity.MainDataInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.storNameTv = Utils.findRequiredViewAsType(source, R.id.text_stor_name, "field 'storNameTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.text_value, "field 'valueTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDataInfoActivity.MainDataInfoAdapter.ViewHolder target = this.target;
    // The first call sets target to null, so any later call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storNameTv = null;
    target.valueTv = null;
  }
}
