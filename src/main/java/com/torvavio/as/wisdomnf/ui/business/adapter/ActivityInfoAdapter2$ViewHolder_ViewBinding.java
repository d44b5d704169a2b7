/*
 * Fills the three view fields of an ActivityInfoAdapter2.ViewHolder from a row view by resource
 * id, and clears them in unbind, which may run only once.
 */
package com.torvavio.as.wisdomnf.ui.business.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class ActivityInfoAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private ActivityInfoAdapter2.ViewHolder target;

  @UiThread
  public ActivityInfoAdapter2$ViewHolder_ViewBinding(ActivityInfoAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is not found in source;
    // the typed form also checks the view's class.
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityInfoAdapter2.ViewHolder target = this.target;
    // A second unbind throws here because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view1 = null;
    target.textView1 = null;
    target.textView2 = null;
  }
}
