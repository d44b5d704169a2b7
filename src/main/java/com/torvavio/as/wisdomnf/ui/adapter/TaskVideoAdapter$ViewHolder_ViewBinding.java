/*
 * Links the single name TextView of a TaskVideoAdapter holder to the row's text_1 view; unbind
 * clears that reference and this binding's target.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class TaskVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskVideoAdapter.ViewHolder target;

  @UiThread
  public TaskVideoAdapter$ViewHolder_ViewBinding(TaskVideoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'nameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskVideoAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
  }
}
