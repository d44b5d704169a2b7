/*
 * Binds a feedback row holder's title, content and time fields to the text_1, text_2 and text_time
 * views of its row, and nulls all three on unbind.
 */
package com.torvavio.as.wisdomnf.ui.business.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class ManageFeedBackAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ManageFeedBackAdapter.ViewHolder target;

  @UiThread
  public ManageFeedBackAdapter$ViewHolder_ViewBinding(ManageFeedBackAdapter.ViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'titleTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'contentTv'", TextView.class);
    // Each lookup is required, so a layout lacking any of these ids fails when the holder is
    // created.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageFeedBackAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line, a second unbind throws, since the target is already null.
    this.target = null;

    target.titleTv = null;
    target.contentTv = null;
    target.timeTv = null;
  }
}
