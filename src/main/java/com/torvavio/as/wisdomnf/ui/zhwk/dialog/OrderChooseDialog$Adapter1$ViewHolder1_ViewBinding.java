/*
 * Looks up a goods-attribute row's label text and its FlowLayout of values (id listview) and
 * stores them in the given ViewHolder1. A lookup throws if a view is missing or of the wrong type.
 * unbind() nulls both fields and may run only once.
 */
package com.torvavio.as.wisdomnf.ui.zhwk.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.widget.FlowLayout;

public class OrderChooseDialog$Adapter1$ViewHolder1_ViewBinding implements Unbinder {
  private OrderChooseDialog.Adapter1.ViewHolder1 target;

  @UiThread
  public OrderChooseDialog$Adapter1$ViewHolder1_ViewBinding(OrderChooseDialog.Adapter1.ViewHolder1 target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.listview, "field 'flowLayout'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderChooseDialog.Adapter1.ViewHolder1 target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.flowLayout = null;
  }
}
