/*
 * Looks up the three text views of one task row and stores them in the row holder's fields.
 * Construction fails if any of these ids is missing or is not a TextView. unbind later clears
 * those fields, and it may be called only once.
 */
package com.torvavio.as.wisdomnf.ui.zhwk;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class TaskFrag$TaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskFrag.TaskAdapter.ViewHolder target;

  @UiThread
  public TaskFrag$TaskAdapter$ViewHolder_ViewBinding(TaskFrag.TaskAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field descriptions appear only in the exception thrown when a view is absent or
    // has the wrong type.
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'textView3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskFrag.TaskAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
  }
}
