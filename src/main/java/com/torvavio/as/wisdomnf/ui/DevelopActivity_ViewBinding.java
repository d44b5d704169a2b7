/*
 * Binds the develop screen's empty-state view and list container as plain Views, with no type
 * cast, from the decor view by default. unbind clears both fields and throws if the binding was
 * already cleared.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class DevelopActivity_ViewBinding implements Unbinder {
  private DevelopActivity target;

  @UiThread
  public DevelopActivity_ViewBinding(DevelopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevelopActivity_ViewBinding(DevelopActivity target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredView(source, R.id.view_empty, "field 'emptyView'");
    target.listView = Utils.findRequiredView(source, R.id.view_list, "field 'listView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DevelopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.listView = null;
  }
}
