/*
 * Binds DevelopAdapter.ViewHolder's addrTv, nameTv and timeTv to the TextViews text_addr,
 * text_name and text_time in one row view, and nulls all three in unbind().
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class DevelopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DevelopAdapter.ViewHolder target;

  /**
   * Row holders have no window, so the row view itself is the search root; a missing or
   * non-TextView id throws IllegalStateException naming the field.
   */
  @UiThread
  public DevelopAdapter$ViewHolder_ViewBinding(DevelopAdapter.ViewHolder target, View source) {
    this.target = target;

    target.addrTv = Utils.findRequiredViewAsType(source, R.id.text_addr, "field 'addrTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevelopAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addrTv = null;
    target.nameTv = null;
    target.timeTv = null;
  }
}
