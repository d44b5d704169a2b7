/*
 * Assigns the store name and address views of StorAreaAdapter.ViewHolder from a row view by id,
 * and sets both back to null on unbind. ButterKnife.bind in the holder's constructor finds this
 * class through the holder's binary name with _ViewBinding appended.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class StorAreaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StorAreaAdapter.ViewHolder target;

  @UiThread
  public StorAreaAdapter$ViewHolder_ViewBinding(StorAreaAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if adapter_stor_area lacks the id or the view is not a TextView.
    target.storNameTv = Utils.findRequiredViewAsType(source, R.id.text_stor_name, "field 'storNameTv'", TextView.class);
    target.addrTv = Utils.findRequiredViewAsType(source, R.id.text_addr, "field 'addrTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorAreaAdapter.ViewHolder target = this.target;
    // The target is nulled first, so unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storNameTv = null;
    target.addrTv = null;
  }
}
