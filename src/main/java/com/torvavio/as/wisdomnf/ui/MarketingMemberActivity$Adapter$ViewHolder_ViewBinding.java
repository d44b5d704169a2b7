/*
 * Binds a list row's view holder to the row's image and two text views by resource id, and clears
 * those links again on unbind. The constructor fills the holder's fields from the row view. unbind
 * nulls the fields and drops the holder, so a second unbind call throws.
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

public class MarketingMemberActivity$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private MarketingMemberActivity.Adapter.ViewHolder target;

  @UiThread
  public MarketingMemberActivity$Adapter$ViewHolder_ViewBinding(MarketingMemberActivity.Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the row layout lacks the id or holds a different view type
    // there, and the quoted text names the field in that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'imageView'", ImageView.class);
    target.nameView1 = Utils.findRequiredViewAsType(source, R.id.text_name1, "field 'nameView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketingMemberActivity.Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.nameView1 = null;
    target.textView2 = null;
  }
}
