/*
 * Assigns and clears the activity's listView. The constructors look up list_expand in the given
 * view, or in the window's decor view by default, and fail if it is missing or of another type;
 * unbind sets the field to null.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class DataAnalysisResultActivity_ViewBinding implements Unbinder {
  private DataAnalysisResultActivity target;

  @UiThread
  public DataAnalysisResultActivity_ViewBinding(DataAnalysisResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataAnalysisResultActivity_ViewBinding(DataAnalysisResultActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.list_expand, "field 'listView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataAnalysisResultActivity target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
