/*
 * Connects TaskTargetInfoActivity's three view fields to their views in the layout and clears them
 * again on unbind. The one-argument constructor searches from the window's decor view. Each lookup
 * fails with an exception naming the field if its view is missing or of the wrong type.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.views.MyListView;
import com.torvavio.as.wisdomnf.R;

public class TaskTargetInfoActivity_ViewBinding implements Unbinder {
  private TaskTargetInfoActivity target;

  @UiThread
  public TaskTargetInfoActivity_ViewBinding(TaskTargetInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskTargetInfoActivity_ViewBinding(TaskTargetInfoActivity target, View source) {
    this.target = target;

    target.storNameTv = Utils.findRequiredViewAsType(source, R.id.text_stor_name, "field 'storNameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskTargetInfoActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storNameTv = null;
    target.timeTv = null;
    target.listView = null;
  }
}
