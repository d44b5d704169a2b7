/*
 * Points the three text fields of a comment-row holder at the text_1, text_2 and text_3 views of
 * one inflated row, and releases them on unbind. The row view is passed in, so each inflated row
 * gets its own holder binding.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class TaskCommentActivity$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskCommentActivity.Adapter.ViewHolder target;

  @UiThread
  public TaskCommentActivity$Adapter$ViewHolder_ViewBinding(TaskCommentActivity.Adapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'textView3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCommentActivity.Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind hit the check above instead of clearing the
    // fields twice.
    this.target = null;

    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
  }
}
