/*
 * Binds a fragment's list view and store-condition text from a root View that the caller must
 * supply, since there is no one-argument constructor here. unbind nulls both fields and throws if
 * the binding was already cleared.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.views.MyListView;
import com.torvavio.as.wisdomnf.R;

public class MarketAreaDataBusinessConditionFrag_ViewBinding implements Unbinder {
  private MarketAreaDataBusinessConditionFrag target;

  @UiThread
  public MarketAreaDataBusinessConditionFrag_ViewBinding(MarketAreaDataBusinessConditionFrag target,
      View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MyListView.class);
    target.storConditionTv = Utils.findRequiredViewAsType(source, R.id.text_stor_condition, "field 'storConditionTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketAreaDataBusinessConditionFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.storConditionTv = null;
  }
}
