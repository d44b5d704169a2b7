/*
 * Binds the six views of a market research list row into the matching fields of a
 * MarketResearchInfoAdapter.ViewHolder, and clears them again on unbind. The constructor looks up
 * each view by id in the row view and stores it with its type checked. unbind nulls every field
 * and the stored target, so it can run only once per binding.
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

public class MarketResearchInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MarketResearchInfoAdapter.ViewHolder target;

  @UiThread
  public MarketResearchInfoAdapter$ViewHolder_ViewBinding(MarketResearchInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. The quoted field name goes into the error that is raised when the
    // row has no view with that id, or when the view is not of the requested type.
    target.storNameTv = Utils.findRequiredViewAsType(source, R.id.text_stor_name, "field 'storNameTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'numTv'", TextView.class);
    target.inUsersTv = Utils.findRequiredViewAsType(source, R.id.text_in_users, "field 'inUsersTv'", TextView.class);
    target.gateTv = Utils.findRequiredViewAsType(source, R.id.text_gate, "field 'gateTv'", TextView.class);
    target.actionIv = Utils.findRequiredViewAsType(source, R.id.image_action, "field 'actionIv'", ImageView.class);
    target.msgTv = Utils.findRequiredViewAsType(source, R.id.text_msg, "field 'msgTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketResearchInfoAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes unbind single-use. A second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storNameTv = null;
    target.numTv = null;
    target.inUsersTv = null;
    target.gateTv = null;
    target.actionIv = null;
    target.msgTv = null;
  }
}
