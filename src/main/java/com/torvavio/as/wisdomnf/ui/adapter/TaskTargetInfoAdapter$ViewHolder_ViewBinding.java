/*
 * Binds the five value TextViews of TaskTargetInfoAdapter.ViewHolder to ids text_value1 to
 * text_value5 in a target info row, and clears them on unbind. It is reached from ButterKnife.bind
 * in the ViewHolder constructor.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class TaskTargetInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskTargetInfoAdapter.ViewHolder target;

  @UiThread
  public TaskTargetInfoAdapter$ViewHolder_ViewBinding(TaskTargetInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name if its id is missing or is not a
    // TextView, so the layout must contain all five.
    target.valueTv1 = Utils.findRequiredViewAsType(source, R.id.text_value1, "field 'valueTv1'", TextView.class);
    target.valueTv2 = Utils.findRequiredViewAsType(source, R.id.text_value2, "field 'valueTv2'", TextView.class);
    target.valueTv3 = Utils.findRequiredViewAsType(source, R.id.text_value3, "field 'valueTv3'", TextView.class);
    target.valueTv4 = Utils.findRequiredViewAsType(source, R.id.text_value4, "field 'valueTv4'", TextView.class);
    target.valueTv5 = Utils.findRequiredViewAsType(source, R.id.text_value5, "field 'valueTv5'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskTargetInfoAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, since the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.valueTv1 = null;
    target.valueTv2 = null;
    target.valueTv3 = null;
    target.valueTv4 = null;
    target.valueTv5 = null;
  }
}
