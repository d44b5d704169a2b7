/*
 * Binds ApplyRecordAdapter.HeaderHolder.titleTv to the TextView with id text_1 inside one header
 * item view.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class ApplyRecordAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private ApplyRecordAdapter.HeaderHolder target;

  /**
   * There is no one-argument form: a holder has no window, so the root is the item view that
   * HeaderHolder's constructor passes to ButterKnife.bind.
   */
  @UiThread
  public ApplyRecordAdapter$HeaderHolder_ViewBinding(ApplyRecordAdapter.HeaderHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRecordAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
  }
}
