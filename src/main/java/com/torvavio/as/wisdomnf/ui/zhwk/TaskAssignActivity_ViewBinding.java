/*
 * ButterKnife binding for TaskAssignActivity that looks up its three expandable lists and three
 * section header views by id and stores them in the activity's fields. unbind sets them back to
 * null. There is no click wiring here.
 */
package com.torvavio.as.wisdomnf.ui.zhwk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.views.MyExpandableListView;
import com.torvavio.as.wisdomnf.R;

public class TaskAssignActivity_ViewBinding implements Unbinder {
  private TaskAssignActivity target;

  @UiThread
  public TaskAssignActivity_ViewBinding(TaskAssignActivity target) {
    // With no root given, views are searched under the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskAssignActivity_ViewBinding(TaskAssignActivity target, View source) {
    this.target = target;

    target.listView1 = Utils.findRequiredViewAsType(source, R.id.listview_1, "field 'listView1'", MyExpandableListView.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.listview_2, "field 'listView2'", MyExpandableListView.class);
    target.listView3 = Utils.findRequiredViewAsType(source, R.id.listview_3, "field 'listView3'", MyExpandableListView.class);
    // Plain views need no cast, so findRequiredView is used; it still throws if the id is missing.
    target.emergencyView = Utils.findRequiredView(source, R.id.view_emergency, "field 'emergencyView'");
    target.normalView = Utils.findRequiredView(source, R.id.view_normal, "field 'normalView'");
    target.variableView = Utils.findRequiredView(source, R.id.view_variable, "field 'variableView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskAssignActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView1 = null;
    target.listView2 = null;
    target.listView3 = null;
    target.emergencyView = null;
    target.normalView = null;
    target.variableView = null;
  }
}
