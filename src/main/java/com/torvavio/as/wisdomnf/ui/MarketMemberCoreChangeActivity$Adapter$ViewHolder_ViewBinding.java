/*
 * Binds the three TextViews of one list row to a
 * MarketMemberCoreChangeActivity.Adapter.ViewHolder, and later releases them. The constructor
 * finds each view by id inside the row and stores it on the holder. unbind nulls those references
 * and can run only once, because a second call finds target already null and throws.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class MarketMemberCoreChangeActivity$Adapter$ViewHolder_ViewBinding implements Unbinder {
  private MarketMemberCoreChangeActivity.Adapter.ViewHolder target;

  @UiThread
  public MarketMemberCoreChangeActivity$Adapter$ViewHolder_ViewBinding(MarketMemberCoreChangeActivity.Adapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row or is not a TextView, and
    // the quoted description names the field in that error.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'nameTv'", TextView.class);
    target.cellphoneTv = Utils.findRequiredViewAsType(source, R.id.text_cellphone, "field 'cellphoneTv'", TextView.class);
    target.uniqueIdTv = Utils.findRequiredViewAsType(source, R.id.text_unique_id, "field 'uniqueIdTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketMemberCoreChangeActivity.Adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.cellphoneTv = null;
    target.uniqueIdTv = null;
  }
}
