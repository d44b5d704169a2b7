/*
 * Wires the six views of a TaskAssignAdapter child-row holder (an image, a title, an approver text
 * and three time texts) to the views with matching ids under a row view, and clears them on
 * unbind. Child rows are inflated from the group layout, so these ids come from that layout.
 */
package com.torvavio.as.wisdomnf.ui.zhwk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class TaskAssignAdapter$ChildHolder_ViewBinding implements Unbinder {
  private TaskAssignAdapter.ChildHolder target;

  @UiThread
  public TaskAssignAdapter$ChildHolder_ViewBinding(TaskAssignAdapter.ChildHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong type, so after construction no
    // holder field is left null.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageView'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'titleTv'", TextView.class);
    target.takenTimeTv = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'takenTimeTv'", TextView.class);
    target.exeTimeTv1 = Utils.findRequiredViewAsType(source, R.id.text_exe_time_1, "field 'exeTimeTv1'", TextView.class);
    target.exeTimeTv2 = Utils.findRequiredViewAsType(source, R.id.text_exe_time_2, "field 'exeTimeTv2'", TextView.class);
    target.exeTimeTv3 = Utils.findRequiredViewAsType(source, R.id.text_exe_time_3, "field 'exeTimeTv3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskAssignAdapter.ChildHolder target = this.target;
    // The field is copied to a local and then nulled first, so a repeated unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleTv = null;
    target.takenTimeTv = null;
    target.exeTimeTv1 = null;
    target.exeTimeTv2 = null;
    target.exeTimeTv3 = null;
  }
}
