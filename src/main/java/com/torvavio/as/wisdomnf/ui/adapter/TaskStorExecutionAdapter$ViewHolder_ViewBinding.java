/*
 * Assigns the store name and percentage views of TaskStorExecutionAdapter.ViewHolder from a row
 * view by id, and sets both back to null on unbind. ButterKnife.bind in the holder's constructor
 * finds this class by the holder's binary name with _ViewBinding appended.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class TaskStorExecutionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskStorExecutionAdapter.ViewHolder target;

  @UiThread
  public TaskStorExecutionAdapter$ViewHolder_ViewBinding(TaskStorExecutionAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if adapter_task_stor_execution lacks the id or the view is not a
    // TextView.
    target.storNameTv = Utils.findRequiredViewAsType(source, R.id.text_stor_name, "field 'storNameTv'", TextView.class);
    target.percentTv = Utils.findRequiredViewAsType(source, R.id.text_percent, "field 'percentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskStorExecutionAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so any repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storNameTv = null;
    target.percentTv = null;
  }
}
