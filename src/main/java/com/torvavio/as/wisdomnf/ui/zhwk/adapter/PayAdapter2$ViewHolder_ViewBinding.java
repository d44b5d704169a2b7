/*
 * Binds the two ImageViews and the TextView of a PayAdapter2 row holder to views found by id under
 * a row view, and clears them again. The constructor fills the holder's fields in place. unbind
 * nulls them and throws if it is called a second time.
 */
package com.torvavio.as.wisdomnf.ui.zhwk.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class PayAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private PayAdapter2.ViewHolder target;

  @UiThread
  public PayAdapter2$ViewHolder_ViewBinding(PayAdapter2.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or has the wrong view type, so the row layout must
    // provide image_1, text_1 and image_2.
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageView1'", ImageView.class);
    target.text_1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text_1'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'imageView2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView1 = null;
    target.text_1 = null;
    target.imageView2 = null;
  }
}
