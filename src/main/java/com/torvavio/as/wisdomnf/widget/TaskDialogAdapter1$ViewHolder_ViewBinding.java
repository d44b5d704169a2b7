/*
 * Binds a TaskDialogAdapter1 row holder to the views of one inflated row, then detaches it. unbind
 * clears the stored holder before nulling its fields, so it may run once; a second call throws.
 */
package com.torvavio.as.wisdomnf.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class TaskDialogAdapter1$ViewHolder_ViewBinding implements Unbinder {
  private TaskDialogAdapter1.ViewHolder target;

  @UiThread
  public TaskDialogAdapter1$ViewHolder_ViewBinding(TaskDialogAdapter1.ViewHolder target, View source) {
    this.target = target;

    // Required lookup: a layout missing this ID, or holding another view type there, fails here
    // instead of leaving the field null.
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskDialogAdapter1.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.imageView = null;
  }
}
