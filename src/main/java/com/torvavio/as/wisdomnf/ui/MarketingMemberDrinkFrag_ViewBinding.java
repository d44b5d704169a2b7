/*
 * Binds a fragment's list and two text fields (text_1, text_2) from a caller-supplied root view,
 * and releases them on unbind. All three lookups are required, so the layout passed as source must
 * contain every id with a matching view type, or construction throws.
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

public class MarketingMemberDrinkFrag_ViewBinding implements Unbinder {
  private MarketingMemberDrinkFrag target;

  @UiThread
  public MarketingMemberDrinkFrag_ViewBinding(MarketingMemberDrinkFrag target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MyListView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'textView2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketingMemberDrinkFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind throws instead of clearing fields twice.
    this.target = null;

    target.listView = null;
    target.textView1 = null;
    target.textView2 = null;
  }
}
