/*
 * Connects TaskActivity's annotated fields to the views in its layout: ButterKnife.bind(this)
 * reaches this class, which looks up each id in the given source view, or in the activity's window
 * decor view, and assigns the field. unbind sets every field back to null and may be called only
 * once.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.views.MyExpandableListView;
import com.torvavio.as.wisdomnf.R;

public class TaskActivity_ViewBinding implements Unbinder {
  private TaskActivity target;

  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target) {
    // Uses the activity's whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type throws, with the quoted field name in the message.
    target.listView1 = Utils.findRequiredViewAsType(source, R.id.listview_1, "field 'listView1'", MyExpandableListView.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.listview_2, "field 'listView2'", MyExpandableListView.class);
    target.listView3 = Utils.findRequiredViewAsType(source, R.id.listview_3, "field 'listView3'", MyExpandableListView.class);
    target.emergencyView = Utils.findRequiredView(source, R.id.view_emergency, "field 'emergencyView'");
    target.normalView = Utils.findRequiredView(source, R.id.view_normal, "field 'normalView'");
    target.variableView = Utils.findRequiredView(source, R.id.view_variable, "field 'variableView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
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
