/*
 * Wires the seven views of a TaskAssignAdapter group-row holder to views found by id under the
 * inflated group row, and nulls them again on unbind. It matches the child-row binding except for
 * actionIv, the expand indicator that getGroupView sets on every call.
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

public class TaskAssignAdapter$GroupHolder_ViewBinding implements Unbinder {
  private TaskAssignAdapter.GroupHolder target;

  @UiThread
  public TaskAssignAdapter$GroupHolder_ViewBinding(TaskAssignAdapter.GroupHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageView'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'titleTv'", TextView.class);
    target.takenTimeTv = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'takenTimeTv'", TextView.class);
    target.exeTimeTv1 = Utils.findRequiredViewAsType(source, R.id.text_exe_time_1, "field 'exeTimeTv1'", TextView.class);
    target.exeTimeTv2 = Utils.findRequiredViewAsType(source, R.id.text_exe_time_2, "field 'exeTimeTv2'", TextView.class);
    target.exeTimeTv3 = Utils.findRequiredViewAsType(source, R.id.text_exe_time_3, "field 'exeTimeTv3'", TextView.class);
    // Only this binding looks up image_action. Child rows inflate the same layout, but their
    // holder leaves that view untouched.
    target.actionIv = Utils.findRequiredViewAsType(source, R.id.image_action, "field 'actionIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskAssignAdapter.GroupHolder target = this.target;
    // Unbinding twice throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleTv = null;
    target.takenTimeTv = null;
    target.exeTimeTv1 = null;
    target.exeTimeTv2 = null;
    target.exeTimeTv3 = null;
    target.actionIv = null;
  }
}
