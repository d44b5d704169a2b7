/*
 * Binds the data, empty and add views of MarketResearchStoreActivity as plain Views under the
 * ButterKnife Unbinder contract. Each lookup is required, so a missing id throws during
 * construction. unbind clears the target first, which makes a second call throw, and then nulls
 * the three fields.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvavio.as.wisdomnf.R;

public class MarketResearchStoreActivity_ViewBinding implements Unbinder {
  private MarketResearchStoreActivity target;

  @UiThread
  public MarketResearchStoreActivity_ViewBinding(MarketResearchStoreActivity target) {
    // Uses the decor view, so the ids are found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketResearchStoreActivity_ViewBinding(MarketResearchStoreActivity target, View source) {
    this.target = target;

    target.dataView = Utils.findRequiredView(source, R.id.view_data, "field 'dataView'");
    target.emptyView = Utils.findRequiredView(source, R.id.view_empty, "field 'emptyView'");
    target.addView = Utils.findRequiredView(source, R.id.btn_add, "field 'addView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketResearchStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataView = null;
    target.emptyView = null;
    target.addView = null;
  }
}
