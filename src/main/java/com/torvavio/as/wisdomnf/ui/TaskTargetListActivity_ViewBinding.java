/*
 * Connects TaskTargetListActivity's time text view and routes clicks on the time row to timeClick,
 * then undoes both on unbind.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class TaskTargetListActivity_ViewBinding implements Unbinder {
  private TaskTargetListActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View view2131755230;

  @UiThread
  public TaskTargetListActivity_ViewBinding(TaskTargetListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskTargetListActivity_ViewBinding(final TaskTargetListActivity target, View source) {
    this.target = target;

    View view;
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.view_time, "method 'timeClick'");
    view2131755230 = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous one has
    // been released on the next frame, so a quick double tap calls timeClick once.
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
    TaskTargetListActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;

    // Removing the listener stops a late click from calling timeClick on an unbound activity.
    view2131755230.setOnClickListener(null);
    view2131755230 = null;
  }
}
