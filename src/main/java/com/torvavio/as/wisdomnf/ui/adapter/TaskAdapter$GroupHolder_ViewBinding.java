/*
 * Looks up the eight views of a task-list group row by resource id and stores them in the fields
 * of a TaskAdapter.GroupHolder, then sets those fields back to null on unbind. It binds the same
 * seven ids as the child binding plus the action image. Unbind may run only once, because a second
 * call finds target null and throws.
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
import com.torvavio.as.wisdomnf.widget.BadgeView;

public class TaskAdapter$GroupHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards means the binding is released.
   */
  private TaskAdapter.GroupHolder target;

  @UiThread
  public TaskAdapter$GroupHolder_ViewBinding(TaskAdapter.GroupHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if source lacks the id or the view is not of
    // the given class, so the layout must contain all eight ids, including image_action.
    target.badgeView = Utils.findRequiredViewAsType(source, R.id.view_badge, "field 'badgeView'", BadgeView.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'iconIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'titleTv'", TextView.class);
    target.takenTimeTv = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'takenTimeTv'", TextView.class);
    target.exeTimeTv1 = Utils.findRequiredViewAsType(source, R.id.text_exe_time_1, "field 'exeTimeTv1'", TextView.class);
    target.exeTimeTv2 = Utils.findRequiredViewAsType(source, R.id.text_exe_time_2, "field 'exeTimeTv2'", TextView.class);
    target.exeTimeTv3 = Utils.findRequiredViewAsType(source, R.id.text_exe_time_3, "field 'exeTimeTv3'", TextView.class);
    target.actionIv = Utils.findRequiredViewAsType(source, R.id.image_action, "field 'actionIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskAdapter.GroupHolder target = this.target;
    // Checking before nulling makes a repeated unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field leaves the holder without references to the row's views.
    target.badgeView = null;
    target.iconIv = null;
    target.titleTv = null;
    target.takenTimeTv = null;
    target.exeTimeTv1 = null;
    target.exeTimeTv2 = null;
    target.exeTimeTv3 = null;
    target.actionIv = null;
  }
}
