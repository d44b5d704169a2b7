/*
 * Binds the activity's store-name and number EditText fields to their layout views and clears them
 * again. The one-argument constructor uses the window's decor view as the lookup root. unbind
 * nulls both fields and drops the target, so a second call throws.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class MarketResearchStoreAddActivity_ViewBinding implements Unbinder {
  private MarketResearchStoreAddActivity target;

  @UiThread
  public MarketResearchStoreAddActivity_ViewBinding(MarketResearchStoreAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketResearchStoreAddActivity_ViewBinding(MarketResearchStoreAddActivity target,
      View source) {
    this.target = target;

    // The field-name text is used in the exception ButterKnife throws when a required view is
    // missing or has the wrong type.
    target.storNameEdit = Utils.findRequiredViewAsType(source, R.id.edit_stor_name, "field 'storNameEdit'", EditText.class);
    target.numEdit = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'numEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketResearchStoreAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail the null check above.
    this.target = null;

    target.storNameEdit = null;
    target.numEdit = null;
  }
}
