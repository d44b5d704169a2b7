/*
 * Ties the icon, name, time and channel views of a TaskVideoAssociationAdapter row holder to
 * image_1, text_1, text_time and text_2 in its row, and unbind nulls them again. The constructor
 * runs when the holder calls ButterKnife.bind, so the row layout must hold all four ids with these
 * view types.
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

public class TaskVideoAssociationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskVideoAssociationAdapter.ViewHolder target;

  @UiThread
  public TaskVideoAssociationAdapter$ViewHolder_ViewBinding(TaskVideoAssociationAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iconIv = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'iconIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    target.channelTv = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'channelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskVideoAssociationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a repeated unbind hits the check above and
    // throws.
    this.target = null;

    target.iconIv = null;
    target.nameTv = null;
    target.timeTv = null;
    target.channelTv = null;
  }
}
