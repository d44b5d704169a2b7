/*
 * Wires the four TextView fields of TaskGoalAdapter.ViewHolder to the views with ids text_1 to
 * text_4 inside an inflated row, and can detach them again. The ViewHolder's ButterKnife.bind call
 * reaches this constructor, and unbind is the reverse step.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class TaskGoalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskGoalAdapter.ViewHolder target;

  @UiThread
  public TaskGoalAdapter$ViewHolder_ViewBinding(TaskGoalAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the row layout lacks the id or
    // holds another view type there.
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'textView3'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.text_4, "field 'textView4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskGoalAdapter.ViewHolder target = this.target;
    // A null target marks a finished unbind, so a second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.textView4 = null;
  }
}
