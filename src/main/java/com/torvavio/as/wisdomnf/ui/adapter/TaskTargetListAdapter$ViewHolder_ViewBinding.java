/*
 * Connects the three TextViews of a TaskTargetListAdapter row holder to the views in its inflated
 * row, and clears them again on unbind. ButterKnife.bind in the holder's constructor finds this
 * class by the holder's class name and runs its constructor.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class TaskTargetListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskTargetListAdapter.ViewHolder target;

  @UiThread
  public TaskTargetListAdapter$ViewHolder_ViewBinding(TaskTargetListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the row layout lacks the id or holds a
    // different view type there.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'valueTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskTargetListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.valueTv = null;
  }
}
