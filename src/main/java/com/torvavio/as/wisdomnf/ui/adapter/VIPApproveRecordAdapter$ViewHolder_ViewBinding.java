/*
 * Binds the name, butler, time and content TextViews and the image GridView of a
 * VIPApproveRecordAdapter row holder to the row's views, and unbind releases them. The holder's
 * ButterKnife.bind call reaches this constructor, so the record layout must hold text_name,
 * text_butler, text_time, text_content and view_grid with these types.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class VIPApproveRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VIPApproveRecordAdapter.ViewHolder target;

  @UiThread
  public VIPApproveRecordAdapter$ViewHolder_ViewBinding(VIPApproveRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    target.nameTv = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'nameTv'", TextView.class);
    target.butlerTv = Utils.findRequiredViewAsType(source, R.id.text_butler, "field 'butlerTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'contentTv'", TextView.class);
    // This lookup expects a GridView; any other view type at view_grid makes it throw instead of
    // binding.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.view_grid, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPApproveRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.butlerTv = null;
    target.timeTv = null;
    target.contentTv = null;
    target.gridView = null;
  }
}
