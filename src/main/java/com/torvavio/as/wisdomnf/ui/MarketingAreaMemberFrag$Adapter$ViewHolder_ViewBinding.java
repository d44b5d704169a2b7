/*
 * Binds the three row views of the member list's ViewHolder by id and clears them again on unbind;
 * the holder's constructor reaches this class through ButterKnife.bind.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class MarketingAreaMemberFrag$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private MarketingAreaMemberFrag.Adapter.ViewHolder target;

  @UiThread
  public MarketingAreaMemberFrag$Adapter$ViewHolder_ViewBinding(
      MarketingAreaMemberFrag.Adapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name when the row layout lacks the id or holds a
    // different view type there.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageView'", ImageView.class);
    target.nameView1 = Utils.findRequiredViewAsType(source, R.id.text_name1, "field 'nameView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketingAreaMemberFrag.Adapter.ViewHolder target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.nameView1 = null;
    target.textView2 = null;
  }
}
