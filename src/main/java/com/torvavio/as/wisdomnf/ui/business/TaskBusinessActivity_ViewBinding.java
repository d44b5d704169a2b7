/*
 * Binds TaskBusinessActivity's four bound fields to views under a given root, which defaults to
 * the window's decor view, and fails if an id is missing or a view has the wrong type. unbind
 * nulls the same fields.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.views.MyExpandableListView;
import com.torvavio.as.wisdomnf.R;

public class TaskBusinessActivity_ViewBinding implements Unbinder {
  private TaskBusinessActivity target;

  @UiThread
  public TaskBusinessActivity_ViewBinding(TaskBusinessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskBusinessActivity_ViewBinding(TaskBusinessActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the class, so both list ids must resolve to
    // MyExpandableListView.
    target.listView1 = Utils.findRequiredViewAsType(source, R.id.listview_1, "field 'listView1'", MyExpandableListView.class);
    target.listView3 = Utils.findRequiredViewAsType(source, R.id.listview_3, "field 'listView3'", MyExpandableListView.class);
    target.normalView = Utils.findRequiredView(source, R.id.view_normal, "field 'normalView'");
    target.variableView = Utils.findRequiredView(source, R.id.view_variable, "field 'variableView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskBusinessActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView1 = null;
    target.listView3 = null;
    target.normalView = null;
    target.variableView = null;
  }
}
