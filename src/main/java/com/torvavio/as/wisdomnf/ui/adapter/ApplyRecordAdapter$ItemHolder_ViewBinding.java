/*
 * Binds ItemHolder's nameTv, timeTv and contentTv to text_name, text_time and text_content in one
 * item view, and nulls all three in unbind().
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class ApplyRecordAdapter$ItemHolder_ViewBinding implements Unbinder {
  private ApplyRecordAdapter.ItemHolder target;

  @UiThread
  public ApplyRecordAdapter$ItemHolder_ViewBinding(ApplyRecordAdapter.ItemHolder target, View source) {
    this.target = target;

    // Lookups run in field order; if text_time were missing, nameTv would already be set when the
    // exception is thrown.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'nameTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRecordAdapter.ItemHolder target = this.target;
    // Guards against unbinding the same holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.timeTv = null;
    target.contentTv = null;
  }
}
