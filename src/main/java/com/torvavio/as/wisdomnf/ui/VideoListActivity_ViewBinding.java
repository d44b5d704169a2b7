/*
 * Binds VideoListActivity.displayBtn as a TextView from btn_display and listView as an
 * ExpandableListView from list_expand. No listeners are set, so unbind() only nulls the two
 * fields.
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

public class VideoListActivity_ViewBinding implements Unbinder {
  private VideoListActivity target;

  @UiThread
  public VideoListActivity_ViewBinding(VideoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoListActivity_ViewBinding(VideoListActivity target, View source) {
    this.target = target;

    // displayBtn is typed as a TextView, so the layout view with this id must be a TextView or a
    // subclass of it.
    target.displayBtn = Utils.findRequiredViewAsType(source, R.id.btn_display, "field 'displayBtn'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_expand, "field 'listView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.displayBtn = null;
    target.listView = null;
  }
}
