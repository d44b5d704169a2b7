/*
 * Fills a row holder's org name field by finding the text_org_name view in the given row view.
 * unbind then clears that field. unbind works only once: a second call finds target already null
 * and throws IllegalStateException.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class AreaActivity$AreaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AreaActivity.AreaAdapter.ViewHolder target;

  @UiThread
  public AreaActivity$AreaAdapter$ViewHolder_ViewBinding(AreaActivity.AreaAdapter.ViewHolder target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when the row layout lacks this id, so a layout
    // missing it fails at holder creation rather than later.
    target.orgNameTv = Utils.findRequiredViewAsType(source, R.id.text_org_name, "field 'orgNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaActivity.AreaAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orgNameTv = null;
  }
}
