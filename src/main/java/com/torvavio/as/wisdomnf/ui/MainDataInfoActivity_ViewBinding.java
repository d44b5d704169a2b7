/*
 * Binds the activity's valueTv header. The one-argument constructor searches the window's decor
 * view, and the two-argument one searches the given root view. unbind clears valueTv and the
 * stored activity.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class MainDataInfoActivity_ViewBinding implements Unbinder {
  private MainDataInfoActivity target;

  @UiThread
  public MainDataInfoActivity_ViewBinding(MainDataInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainDataInfoActivity_ViewBinding(MainDataInfoActivity target, View source) {
    this.target = target;

    target.valueTv = Utils.findRequiredViewAsType(source, R.id.text_value, "field 'valueTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDataInfoActivity target = this.target;
    // The first call sets target to null, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.valueTv = null;
  }
}
