/*
 * Fills the activity's listView field from the view with id listview and empties it on unbind; a
 * second unbind throws because the stored target is already null.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class TaskBusinessHistoryActivity_ViewBinding implements Unbinder {
  private TaskBusinessHistoryActivity target;

  @UiThread
  public TaskBusinessHistoryActivity_ViewBinding(TaskBusinessHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskBusinessHistoryActivity_ViewBinding(TaskBusinessHistoryActivity target, View source) {
    this.target = target;

    // If no such view exists, or it is not a ListView, this raises an error naming the field
    // rather than leaving the field null.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskBusinessHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
