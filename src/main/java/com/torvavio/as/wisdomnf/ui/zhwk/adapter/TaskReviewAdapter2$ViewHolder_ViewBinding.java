/*
 * Looks up the three views of a review row by id and stores them in the given ViewHolder's fields.
 * A view that is missing or of the wrong type makes the lookup throw, and the field description
 * becomes part of the error. unbind() clears the fields and may run only once.
 */
package com.torvavio.as.wisdomnf.ui.zhwk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.widget.ChooseTextView;

public class TaskReviewAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private TaskReviewAdapter2.ViewHolder target;

  @UiThread
  public TaskReviewAdapter2$ViewHolder_ViewBinding(TaskReviewAdapter2.ViewHolder target, View source) {
    this.target = target;

    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView1'", TextView.class);
    target.chooseTextView = Utils.findRequiredViewAsType(source, R.id.text_choose, "field 'chooseTextView'", ChooseTextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskReviewAdapter2.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the holder's fields drops its references to the row's views.
    target.textView1 = null;
    target.chooseTextView = null;
    target.textView2 = null;
  }
}
