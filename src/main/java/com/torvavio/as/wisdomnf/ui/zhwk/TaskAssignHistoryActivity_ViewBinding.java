/*
 * Connects the activity's annotated fields and its click handler to views found by id, and later
 * clears them. The constructors locate each required view under the source root and route clicks
 * on view_time through a debouncing listener to timeClick. unbind nulls the fields and detaches
 * that listener.
 */
package com.torvavio.as.wisdomnf.ui.zhwk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.views.MyExpandableListView;
import com.torvavio.as.wisdomnf.R;

public class TaskAssignHistoryActivity_ViewBinding implements Unbinder {
  private TaskAssignHistoryActivity target;

  private View timeView;

  @UiThread
  public TaskAssignHistoryActivity_ViewBinding(TaskAssignHistoryActivity target) {
    // Uses the window's decor view as the root, so all ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskAssignHistoryActivity_ViewBinding(final TaskAssignHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.listview_2, "field 'listView2'", MyExpandableListView.class);
    target.emergencyView = Utils.findRequiredView(source, R.id.view_emergency, "field 'emergencyView'");
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    // The view_time view is kept in timeView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.view_time, "method 'timeClick'");
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.timeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskAssignHistoryActivity target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView2 = null;
    target.emergencyView = null;
    target.timeTv = null;

    timeView.setOnClickListener(null);
    timeView = null;
  }
}
