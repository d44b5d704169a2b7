/*
 * Binds the fragment's two list views by id when ButterKnife.bind is called for the fragment, and
 * nulls them on unbind. A second unbind throws because the target is already cleared.
 */
package com.torvavio.as.wisdomnf.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.views.MyListView;
import com.torvavio.as.wisdomnf.R;

public class MarketingMemberRechargeAnalysisFrag_ViewBinding implements Unbinder {
  private MarketingMemberRechargeAnalysisFrag target;

  @UiThread
  public MarketingMemberRechargeAnalysisFrag_ViewBinding(MarketingMemberRechargeAnalysisFrag target,
      View source) {
    this.target = target;

    // Both ids must exist in the fragment's layout as MyListView instances, or the lookup throws.
    target.listView1 = Utils.findRequiredViewAsType(source, R.id.listview_1, "field 'listView1'", MyListView.class);
    target.listView2 = Utils.findRequiredViewAsType(source, R.id.listview_2, "field 'listView2'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketingMemberRechargeAnalysisFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView1 = null;
    target.listView2 = null;
  }
}
