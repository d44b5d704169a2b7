/*
 * Binds the single name TextView of a TaskReviewDialog.Adapter.ViewHolder and clears it on unbind.
 * A second unbind throws because the target reference is dropped before the field is cleared.
 */
package com.torvavio.as.wisdomnf.ui.zhwk.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class TaskReviewDialog$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskReviewDialog.Adapter.ViewHolder target;

  @UiThread
  public TaskReviewDialog$Adapter$ViewHolder_ViewBinding(TaskReviewDialog.Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskReviewDialog.Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView1 = null;
  }
}
