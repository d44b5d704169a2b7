/*
 * Binds the title text, value text and action icon of a simple menu row into a
 * MenuAdapter2.ViewHolder. unbind clears all three fields and the target, so a second unbind
 * throws.
 */
package com.torvavio.as.wisdomnf.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class MenuAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private MenuAdapter2.ViewHolder target;

  @UiThread
  public MenuAdapter2$ViewHolder_ViewBinding(MenuAdapter2.ViewHolder target, View source) {
    this.target = target;

    // The required lookup fails with the quoted field name when the row has no view with that id
    // or the view has another type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.text1, "field 'titleTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.text2, "field 'valueTv'", TextView.class);
    target.actionIv = Utils.findRequiredViewAsType(source, R.id.image_action, "field 'actionIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.valueTv = null;
    target.actionIv = null;
  }
}
