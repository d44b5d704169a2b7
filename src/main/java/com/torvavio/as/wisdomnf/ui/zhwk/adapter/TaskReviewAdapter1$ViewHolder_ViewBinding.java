/*
 * Fills a TaskReviewAdapter1 row holder with its two text views, info and item name, found by id
 * in the row view. Each lookup throws if the view is missing or of another type. unbind nulls both
 * fields and throws if it is repeated.
 */
package com.torvavio.as.wisdomnf.ui.zhwk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class TaskReviewAdapter1$ViewHolder_ViewBinding implements Unbinder {
  private TaskReviewAdapter1.ViewHolder target;

  @UiThread
  public TaskReviewAdapter1$ViewHolder_ViewBinding(TaskReviewAdapter1.ViewHolder target, View source) {
    this.target = target;

    target.infoTv = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'infoTv'", TextView.class);
    target.itemNameTv = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'itemNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskReviewAdapter1.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a later unbind call fails at the check above.
    this.target = null;

    target.infoTv = null;
    target.itemNameTv = null;
  }
}
