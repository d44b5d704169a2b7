/*
 * Generated-style binder that looks up the activity's list and display button in a root view,
 * assigns them to its fields, and clears them again on unbind.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class VideoTimeSelectActivity_ViewBinding implements Unbinder {
  private VideoTimeSelectActivity target;

  @UiThread
  public VideoTimeSelectActivity_ViewBinding(VideoTimeSelectActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoTimeSelectActivity_ViewBinding(VideoTimeSelectActivity target, View source) {
    this.target = target;

    // Fails with the quoted field name in the message when the id is missing or the view is the
    // wrong type.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_expand, "field 'listView'", ExpandableListView.class);
    target.displayBtn = Utils.findRequiredViewAsType(source, R.id.btn_display, "field 'displayBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoTimeSelectActivity target = this.target;
    // `target` is cleared before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.displayBtn = null;
  }
}
