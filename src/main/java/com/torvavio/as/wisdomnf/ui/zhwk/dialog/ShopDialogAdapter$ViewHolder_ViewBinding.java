/*
 * Binds the six row views of a ShopDialogAdapter.ViewHolder from an inflated row and clears them
 * again. The constructor looks up each id in the source view and stores it in the matching holder
 * field. unbind drops its own holder reference first and then nulls every field, so the holder no
 * longer keeps the row's views.
 */
package com.torvavio.as.wisdomnf.ui.zhwk.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class ShopDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShopDialogAdapter.ViewHolder target;

  @UiThread
  public ShopDialogAdapter$ViewHolder_ViewBinding(ShopDialogAdapter.ViewHolder target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing from the row or the view
    // has a different type; the quoted field name goes into that error message.
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'textView3'", TextView.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.image_add, "field 'addIv'", ImageView.class);
    target.reduceIv = Utils.findRequiredViewAsType(source, R.id.image_reduce, "field 'reduceIv'", ImageView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'countTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDialogAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.addIv = null;
    target.reduceIv = null;
    target.countTv = null;
  }
}
