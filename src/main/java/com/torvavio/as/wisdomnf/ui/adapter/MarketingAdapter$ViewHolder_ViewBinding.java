/*
 * Binds the icon, two text views and the tip badge of a marketing list row into a
 * MarketingAdapter.ViewHolder, and clears them on unbind. Every lookup is by id in the row view
 * with its type checked. Once unbind has nulled the target, a second call throws.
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
import com.torvavio.as.wisdomnf.widget.TipView;

public class MarketingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MarketingAdapter.ViewHolder target;

  @UiThread
  public MarketingAdapter$ViewHolder_ViewBinding(MarketingAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageView'", ImageView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", TextView.class);
    target.tipView = Utils.findRequiredViewAsType(source, R.id.view_tip_1, "field 'tipView'", TipView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketingAdapter.ViewHolder target = this.target;
    // Nulling target first turns a repeated unbind into an exception rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView1 = null;
    target.textView2 = null;
    target.tipView = null;
  }
}
