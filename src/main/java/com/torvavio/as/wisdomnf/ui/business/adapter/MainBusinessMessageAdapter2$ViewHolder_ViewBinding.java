/*
 * Fills seven view fields of a MainBusinessMessageAdapter2.ViewHolder from a message row by
 * resource id: the icon, a text label for the icon, three text lines, a TipView and a BadgeView.
 * The constructor throws if an id is absent or a view is not of the expected class, and names the
 * field in the message. unbind sets the target to null first and then clears each field, so a
 * second call throws.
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
import com.torvavio.as.wisdomnf.widget.BadgeView;
import com.torvavio.as.wisdomnf.widget.TipView;

public class MainBusinessMessageAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private MainBusinessMessageAdapter2.ViewHolder target;

  @UiThread
  public MainBusinessMessageAdapter2$ViewHolder_ViewBinding(MainBusinessMessageAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageView1'", ImageView.class);
    target.textTv = Utils.findRequiredViewAsType(source, R.id.text_image, "field 'textTv'", TextView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", TextView.class);
    target.textView3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'textView3'", TextView.class);
    // The tip and badge views must be the app's TipView and BadgeView classes, because
    // findRequiredViewAsType casts them to those types.
    target.tipView = Utils.findRequiredViewAsType(source, R.id.view_tip, "field 'tipView'", TipView.class);
    target.badgeView = Utils.findRequiredViewAsType(source, R.id.view_badge, "field 'badgeView'", BadgeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainBusinessMessageAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView1 = null;
    target.textTv = null;
    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
    target.tipView = null;
    target.badgeView = null;
  }
}
