/*
 * Fills the image, label and TipView fields of a MainBusinessManageAdapter.ViewHolder from a menu
 * row by resource id, and clears all three in unbind. The constructor throws if an id is missing
 * or a view has the wrong type; unbind throws if it is called after the bindings were already
 * cleared.
 */
package com.torvavio.as.wisdomnf.ui.business.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;
import com.torvavio.as.wisdomnf.widget.TipView;

public class MainBusinessManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainBusinessManageAdapter.ViewHolder target;

  @UiThread
  public MainBusinessManageAdapter$ViewHolder_ViewBinding(MainBusinessManageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView'", TextView.class);
    // The view with id view_tip_1 must be a TipView, because findRequiredViewAsType casts it to
    // that class.
    target.tipView = Utils.findRequiredViewAsType(source, R.id.view_tip_1, "field 'tipView'", TipView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainBusinessManageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
    target.tipView = null;
  }
}
