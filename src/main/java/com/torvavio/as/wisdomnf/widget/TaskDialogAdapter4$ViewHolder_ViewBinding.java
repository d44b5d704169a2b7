/*
 * Binds a TaskDialogAdapter4 row holder to the three text views of one inflated row, then detaches
 * it. unbind clears the stored holder before nulling the fields, so it may run once; a second call
 * throws.
 */
package com.torvavio.as.wisdomnf.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class TaskDialogAdapter4$ViewHolder_ViewBinding implements Unbinder {
  private TaskDialogAdapter4.ViewHolder target;

  @UiThread
  public TaskDialogAdapter4$ViewHolder_ViewBinding(TaskDialogAdapter4.ViewHolder target, View source) {
    this.target = target;

    // Required lookups: a row layout missing text_1, text_2 or text_3 fails here rather than
    // leaving a null field.
    target.text_1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text_1'", TextView.class);
    target.text_2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'text_2'", TextView.class);
    target.text_3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'text_3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDialogAdapter4.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_1 = null;
    target.text_2 = null;
    target.text_3 = null;
  }
}
