/*
 * Binds the fragment's gridView field to the view with id view_grid inside the given root and
 * nulls it on unbind.
 */
package com.torvavio.as.wisdomnf.ui.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class MainBusinessManageFrag_ViewBinding implements Unbinder {
  private MainBusinessManageFrag target;

  @UiThread
  public MainBusinessManageFrag_ViewBinding(MainBusinessManageFrag target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.view_grid, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainBusinessManageFrag target = this.target;
    // unbind works only once: the first call nulls the stored target, so a second call throws here
    // instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
