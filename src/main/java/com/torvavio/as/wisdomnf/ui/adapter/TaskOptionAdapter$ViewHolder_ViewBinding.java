/*
 * Connects the name, time and action TextViews and the icon ImageView of
 * TaskOptionAdapter.ViewHolder to their ids in an item_task_option row, and clears them again on
 * unbind. The ViewHolder constructor's ButterKnife.bind call leads here.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class TaskOptionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskOptionAdapter.ViewHolder target;

  @UiThread
  public TaskOptionAdapter$ViewHolder_ViewBinding(TaskOptionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    // image_1 must be an ImageView, unlike the three TextView lookups.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageView'", ImageView.class);
    target.actionTv = Utils.findRequiredViewAsType(source, R.id.text_action, "field 'actionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskOptionAdapter.ViewHolder target = this.target;
    // A second unbind throws because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.timeTv = null;
    target.imageView = null;
    target.actionTv = null;
  }
}
