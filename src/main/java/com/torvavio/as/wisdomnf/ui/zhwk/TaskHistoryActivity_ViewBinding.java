/*
 * Connects TaskHistoryActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view, assigns it to the activity and sends debounced clicks
 * on the time bar to onTimeViewClick. unbind clears those fields and that listener, and it may run
 * only once.
 */
package com.torvavio.as.wisdomnf.ui.zhwk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class TaskHistoryActivity_ViewBinding implements Unbinder {
  private TaskHistoryActivity target;

  private View view2131755230;

  @UiThread
  public TaskHistoryActivity_ViewBinding(TaskHistoryActivity target) {
    // The one-argument form searches the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskHistoryActivity_ViewBinding(final TaskHistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.view_time, "field 'timeView' and method 'onTimeViewClick'");
    target.timeView = view;
    view2131755230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeViewClick();
      }
    });
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.listview_1, "field 'layout1'", LinearLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.listview_2, "field 'layout2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskHistoryActivity target = this.target;
    // A second unbind throws, because target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeView = null;
    target.timeTv = null;
    target.layout1 = null;
    target.layout2 = null;

    view2131755230.setOnClickListener(null);
    view2131755230 = null;
  }
}
