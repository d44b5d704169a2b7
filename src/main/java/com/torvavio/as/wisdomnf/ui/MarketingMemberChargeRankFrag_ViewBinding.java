/*
 * Binds a fragment's list view and the TextView with id text_1 from a caller-supplied root view,
 * and nulls both on unbind. Each lookup is typed, so a view with the right id but the wrong class
 * fails at bind time rather than later, when the field is used.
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

public class MarketingMemberChargeRankFrag_ViewBinding implements Unbinder {
  private MarketingMemberChargeRankFrag target;

  @UiThread
  public MarketingMemberChargeRankFrag_ViewBinding(MarketingMemberChargeRankFrag target,
      View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MyListView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketingMemberChargeRankFrag target = this.target;
    // This guard makes the binding single-use; the target is dropped before its fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.textView = null;
  }
}
