/*
 * Binds VIPKeepMenuListActivity.movApply to the MenuOptionsView with id mov_apply and sends clicks
 * on it and on mov_record to onClick(View). Only movApply is written into the activity; mov_record
 * is held here solely to detach its listener in unbind().
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.widget.MenuOptionsView;

public class VIPKeepMenuListActivity_ViewBinding implements Unbinder {
  private VIPKeepMenuListActivity target;

  private View movApplyView;

  private View movRecordView;

  @UiThread
  public VIPKeepMenuListActivity_ViewBinding(VIPKeepMenuListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VIPKeepMenuListActivity_ViewBinding(final VIPKeepMenuListActivity target, View source) {
    this.target = target;

    View view;
    // Looked up untyped first so the same view can carry the listener; castView then checks it is
    // a MenuOptionsView and throws IllegalStateException if not.
    view = Utils.findRequiredView(source, R.id.mov_apply, "field 'movApply' and method 'onClick'");
    target.movApply = Utils.castView(view, R.id.mov_apply, "field 'movApply'", MenuOptionsView.class);
    movApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mov_record, "method 'onClick'");
    movRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPKeepMenuListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity field is cleared before the listeners are removed, and both steps run only
    // after the target check passes.
    target.movApply = null;

    movApplyView.setOnClickListener(null);
    movApplyView = null;
    movRecordView.setOnClickListener(null);
    movRecordView = null;
  }
}
