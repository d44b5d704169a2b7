/*
 * Fills the ten view fields of a right-pane row holder from the ids in its row layout, and clears
 * them again on unbind. The holder reference is dropped before the fields are nulled. This makes
 * unbind a one-time call: a repeated call throws IllegalStateException and does not touch a
 * released holder.
 */
package com.torvavio.as.wisdomnf.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class LinkageListView$RightAdapter$RightViewHolder_ViewBinding implements Unbinder {
  private LinkageListView.RightAdapter.RightViewHolder target;

  @UiThread
  public LinkageListView$RightAdapter$RightViewHolder_ViewBinding(LinkageListView.RightAdapter.RightViewHolder target,
                                                                  View source) {
    this.target = target;

    // view1 and divider are bound as plain View because LinkageListView only changes their
    // visibility and layout params. Each lookup throws if its id is missing from the row.
    target.view1 = Utils.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'nameTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'priceTv'", TextView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'numTv'", TextView.class);
    target.addIv = Utils.findRequiredViewAsType(source, R.id.image_add, "field 'addIv'", ImageView.class);
    target.reduceIv = Utils.findRequiredViewAsType(source, R.id.image_reduce, "field 'reduceIv'", ImageView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'countTv'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkageListView.RightAdapter.RightViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used up, so any later unbind call fails the
    // check above.
    this.target = null;

    target.view1 = null;
    target.divider = null;
    target.titleTv = null;
    target.nameTv = null;
    target.priceTv = null;
    target.numTv = null;
    target.addIv = null;
    target.reduceIv = null;
    target.countTv = null;
    target.imageView = null;
  }
}
