/*
 * Connects a FinanceActivity to its layout: it finds the required image view under the window's
 * decor view or a given root and stores it in imageView1. unbind() clears that field and the
 * stored activity, and throws if it is called a second time.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class FinanceActivity_ViewBinding implements Unbinder {
  private FinanceActivity target;

  @UiThread
  public FinanceActivity_ViewBinding(FinanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinanceActivity_ViewBinding(FinanceActivity target, View source) {
    this.target = target;

    // Throws if R.id.image_1 is missing or is not an ImageView.
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageView1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceActivity target = this.target;
    // Guards against a repeated unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView1 = null;
  }
}
