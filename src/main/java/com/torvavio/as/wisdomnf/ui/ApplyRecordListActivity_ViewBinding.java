/*
 * Binds the apply-record list screen's RecyclerView into the activity's rvList field, looking it
 * up under the window's decor view by default. unbind nulls the field and throws if called again.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class ApplyRecordListActivity_ViewBinding implements Unbinder {
  private ApplyRecordListActivity target;

  @UiThread
  public ApplyRecordListActivity_ViewBinding(ApplyRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRecordListActivity_ViewBinding(ApplyRecordListActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
