/*
 * Assigns the title, time, content and badge views of MessageFeedBackAdapter.ViewHolder from a row
 * view by id, and sets all four back to null on unbind. ButterKnife.bind in the holder's
 * constructor finds this class by the holder's binary name with _ViewBinding appended, then runs
 * this constructor once per inflated row.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class MessageFeedBackAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageFeedBackAdapter.ViewHolder target;

  @UiThread
  public MessageFeedBackAdapter$ViewHolder_ViewBinding(MessageFeedBackAdapter.ViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.text_mes_content, "field 'contentTv'", TextView.class);
    // view_badge is cast to TextView, so the layout must declare it as one or this lookup throws.
    target.badgeTv = Utils.findRequiredViewAsType(source, R.id.view_badge, "field 'badgeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFeedBackAdapter.ViewHolder target = this.target;
    // Only the first unbind clears the fields, and every later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.contentTv = null;
    target.badgeTv = null;
  }
}
