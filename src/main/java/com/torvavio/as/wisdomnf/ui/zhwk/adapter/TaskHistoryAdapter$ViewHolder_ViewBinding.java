/*
 * Fills a TaskHistoryAdapter row holder with the content, time and status text views, found by id
 * in the row view. A lookup throws if a view is missing or is not a TextView. unbind nulls the
 * three fields and throws when called a second time.
 */
package com.torvavio.as.wisdomnf.ui.zhwk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class TaskHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskHistoryAdapter.ViewHolder target;

  @UiThread
  public TaskHistoryAdapter$ViewHolder_ViewBinding(TaskHistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.contentTv = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'contentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'timeTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'statusTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskHistoryAdapter.ViewHolder target = this.target;
    // this.target doubles as the bound flag, and null means the holder was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentTv = null;
    target.timeTv = null;
    target.statusTv = null;
  }
}
