/*
 * Looks up the four views of a task-edit menu row by resource id and stores them in a
 * TaskEditAdapter.ViewHolder, then sets those fields back to null on unbind. Unbind may run only
 * once, because a second call finds target null and throws.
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

public class TaskEditAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskEditAdapter.ViewHolder target;

  @UiThread
  public TaskEditAdapter$ViewHolder_ViewBinding(TaskEditAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing from source or has the
    // wrong view class.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageView'", ImageView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'imageView2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskEditAdapter.ViewHolder target = this.target;
    // Checking before nulling makes a repeated unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView1 = null;
    target.textView2 = null;
    target.imageView2 = null;
  }
}
