/*
 * Fills the four view fields of an ActivityInfoAdapter1.ViewHolder from a row view by resource id,
 * and later clears them. The constructor binds every field, and unbind releases them only once: a
 * second call throws.
 */
package com.torvavio.as.wisdomnf.ui.business.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class ActivityInfoAdapter1$ViewHolder_ViewBinding implements Unbinder {
  private ActivityInfoAdapter1.ViewHolder target;

  @UiThread
  public ActivityInfoAdapter1$ViewHolder_ViewBinding(ActivityInfoAdapter1.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is not found under source, and it puts the quoted field
    // name in that error message.
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'textView3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityInfoAdapter1.ViewHolder target = this.target;
    // The target is set to null before the fields are cleared, so a repeated unbind fails here
    // rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view1 = null;
    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
  }
}
