/*
 * Connects the execution screen's four view fields to views looked up by id, and clears them again
 * in unbind. The single-argument constructor searches the activity's decor view, and every lookup
 * is required, so a missing id fails binding at once.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.views.MyListView;
import com.torvavio.as.wisdomnf.R;

public class TaskOptionExecutionActivity_ViewBinding implements Unbinder {
  private TaskOptionExecutionActivity target;

  @UiThread
  public TaskOptionExecutionActivity_ViewBinding(TaskOptionExecutionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskOptionExecutionActivity_ViewBinding(TaskOptionExecutionActivity target,
      View source) {
    this.target = target;

    target.listView1 = Utils.findRequiredViewAsType(source, R.id.listview_1, "field 'listView1'", MyListView.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.listview_2, "field 'listView2'", MyListView.class);
    target.completedView = Utils.findRequiredView(source, R.id.view_completed, "field 'completedView'");
    target.uncompletedView = Utils.findRequiredView(source, R.id.view_uncompleted, "field 'uncompletedView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskOptionExecutionActivity target = this.target;
    // A second unbind throws; target is cleared before the fields so the binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView1 = null;
    target.listView2 = null;
    target.completedView = null;
    target.uncompletedView = null;
  }
}
